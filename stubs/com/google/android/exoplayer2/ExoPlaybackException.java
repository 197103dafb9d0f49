// Stand-in for ExoPlayer 2 (not served by any registry here): a playback error with its kind in `type`.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    // The media could not be loaded or read.
    public static final int TYPE_SOURCE = 0;

    public final int type;

    ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
