/*
 * Contract each analytics backend implements; AnalyticsManager forwards its five calls unchanged
 * to every registered provider.
 */
package com.gartavio.android.framework.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.misc.UserAccount;

public interface IAnalyticsProvider {

    void identity(@Nullable UserAccount userAccount);

    void setUserAccountParam(String key, String value);

    void trackEvent(@NonNull Event event);

    void trackScreen(String screenName);

    void flush();
}
