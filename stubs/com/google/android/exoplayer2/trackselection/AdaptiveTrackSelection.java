// Stand-in for ExoPlayer 2 (not served by any registry here): the adaptive track selection factory, a token
// handed to DefaultTrackSelector (nothing is decoded, so there are no tracks to choose).
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory {
        public Factory() {
        }
    }
}
