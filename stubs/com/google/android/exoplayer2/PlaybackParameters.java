// Stand-in for ExoPlayer 2 (not served by any registry here): playback parameters, only passed to listeners
// (this player never changes speed, so it never reports any).
package com.google.android.exoplayer2;

/**
 * ExoPlayer's class carries speed and pitch; this one holds nothing.
 */
public final class PlaybackParameters {
}
