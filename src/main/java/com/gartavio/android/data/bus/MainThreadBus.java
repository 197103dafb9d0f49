/*
 * Makes EventBus posts reach subscribers on the Android main thread. A post made on the main
 * looper goes straight to EventBus. One made on any other thread is queued on a Handler bound to
 * the main looper and posted when that Runnable runs.
 */
package com.gartavio.android.data.bus;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

public class MainThreadBus extends EventBus {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object a) {
        // Comparing loopers detects the main thread; a background thread with no looper gives null
        // and takes the Handler path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(a);
        } else {
            // Re-post on the main thread so subscribers are always called there
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(a);
                }
            });
        }
    }
}
