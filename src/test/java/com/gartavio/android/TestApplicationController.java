package com.gartavio.android;

import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;
import com.gartavio.android.view.upload.UploadsView;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Robolectric starts this in place of the manifest's ApplicationController (the name with "Test"
 * before it): each test is a new start of the app, so the process-wide singletons that an earlier
 * test's application left behind (holding its context and data) go first.
 */
public class TestApplicationController extends ApplicationController {

    @Override
    public void onCreate() {
        // These are cleared before super.onCreate(), so the start below creates them anew with
        // this application's context.
        PreferenceManager.instance = null;
        ApiRequestManager.instance = null;
        FirebaseTokenProvider.instance = null;
        FirebaseTokenProvider.token = null;
        UploadsView.uploadViews.clear();
        forgetSubscribers();
        super.onCreate();
    }

    // Robolectric never stops an earlier test's screens, so they would stay on the app's bus.
    @SuppressWarnings("unchecked")
    private static void forgetSubscribers() {
        try {
            // Reads a private EventBus field by its name. If the library renames it, every test
            // fails here with IllegalStateException.
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            Map<Object, ?> subscribers = (Map<Object, ?>) field.get(EventBusProvider.mainBus);
            // Iterates over a copy of the keys because unregister removes entries from this same
            // map.
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                EventBusProvider.mainBus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
