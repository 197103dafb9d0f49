// Stand-in for Play Core missing-splits check (not served by any registry here): reports no missing splits and disables nothing.
package com.google.android.play.core.missingsplits;

import android.content.Context;

import androidx.annotation.NonNull;

public class MissingSplitsManagerFactory {

    private MissingSplitsManagerFactory() {
    }

    @NonNull
    public static MissingSplitsManager create(@NonNull Context context) {
        return () -> false;
    }
}
