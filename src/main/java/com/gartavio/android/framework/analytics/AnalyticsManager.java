/*
 * Fans each analytics call out to every registered provider, and the constructor registers only
 * AmplitudeProvider. The static instance is assigned only by init, so callers of get must run
 * after init.
 */
package com.gartavio.android.framework.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.analytics.provider.AmplitudeProvider;

import java.util.HashMap;

public class AnalyticsManager {

    /**
     * Keyed by provider class, so putting a second provider of the same class replaces the first.
     */
    public HashMap<Class<? extends IAnalyticsProvider>, IAnalyticsProvider> providers;
    public static AnalyticsManager instance;

    public AnalyticsManager(Context context) {
        providers = new HashMap<>();
        providers.put(AmplitudeProvider.class, new AmplitudeProvider(context));
    }

    /**
     * Returns null until init has run.
     */
    public static AnalyticsManager get() {
        return instance;
    }

    /**
     * Each call replaces the instance with a new manager and a new provider.
     */
    public static void init(Context context) {
        instance = new AnalyticsManager(context);
    }

    public void identity(@Nullable UserAccount userAccount) {
        for (IAnalyticsProvider provider : providers.values()) {
            provider.identity(userAccount);
        }
    }

    public void setUserAccountParam(String key, String value) {
        for (IAnalyticsProvider provider : providers.values()) {
            provider.setUserAccountParam(key, value);
        }
    }

    /**
     * Providers are visited in HashMap order, not in registration order.
     */
    public void track(@NonNull Event event) {
        for (IAnalyticsProvider provider : providers.values()) {
            provider.trackEvent(event);
        }
    }

    public void trackScreen(String screenName) {
        for (IAnalyticsProvider provider : providers.values()) {
            provider.trackScreen(screenName);
        }
    }

    public void flush() {
        for (IAnalyticsProvider provider : providers.values()) {
            provider.flush();
        }
    }
}
