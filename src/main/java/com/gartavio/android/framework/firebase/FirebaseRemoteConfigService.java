/*
 * Lazily created singleton around Firebase Remote Config: init builds it once, and get returns
 * null until init has run. The constructor applies default settings and XML defaults and starts an
 * asynchronous fetch-and-activate, so the getters return defaults or previously activated values
 * until that fetch completes.
 */
package com.gartavio.android.framework.firebase;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.gartavio.android.R;

@SuppressWarnings("unused")
public class FirebaseRemoteConfigService {

    public static FirebaseRemoteConfigService instance;
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseRemoteConfigService() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The returned task is not awaited; freshly fetched values apply once activation finishes.
        remoteConfig.fetchAndActivate();

    }

    public static FirebaseRemoteConfigService get() {
        return instance;
    }

    public static void init() {
        if (null == instance) {
            instance = new FirebaseRemoteConfigService();
        }
    }

    public boolean getBool(@NonNull String key) {
        return remoteConfig.getBoolean(key);
    }

    @NonNull
    public String getString(@NonNull String key) {
        return remoteConfig.getString(key);
    }

}
