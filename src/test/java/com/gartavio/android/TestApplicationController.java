package com.gartavio.android;

import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;

/**
 * Robolectric starts this in place of the manifest's ApplicationController (the name with "Test"
 * before it): each test is a new start of the app, so the process-wide singletons that an earlier
 * test's application left behind (holding its context and data) go first.
 */
public class TestApplicationController extends ApplicationController {

    @Override
    public void onCreate() {
        PreferenceManager.instance = null;
        ApiRequestManager.instance = null;
        FirebaseTokenProvider.instance = null;
        FirebaseTokenProvider.token = null;
        super.onCreate();
    }
}
