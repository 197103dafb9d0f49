// Stand-in for Play Core missing-splits check (not served by any registry here): the app is always complete.
package com.google.android.play.core.missingsplits;

public interface MissingSplitsManager {
    boolean disableAppIfMissingRequiredSplits();
}
