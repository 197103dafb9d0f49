// Stand-in for ExoPlayer 2 (not served by any registry here): track groups, only passed to listeners
// (this player decodes nothing, so it has no tracks to report).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
