/*
 * Gives the app one shared MainThreadBus through a static field and get(), and unregisters
 * listeners from it or from any given EventBus.
 */
package com.gartavio.android.data.bus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class EventBusProvider {
    public static final MainThreadBus mainBus = new MainThreadBus();

    @NonNull
    public static MainThreadBus get() {
        return mainBus;
    }

    public static void safeUnregister(@NonNull EventBus eventBus, @Nullable Object listener) {
        // A null listener is ignored, so callers can unregister in teardown code before any
        // listener was created.
        if (listener == null) {
            return;
        }

        eventBus.unregister(listener);
    }

    public static void safeUnregister(@Nullable Object listener) {
        safeUnregister(mainBus, listener);
    }
}
