/*
 * Base analytics provider whose five methods all do nothing, so a subclass overrides only the
 * calls its service supports and inherits silent no-ops for the rest.
 */
package com.gartavio.android.framework.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.misc.UserAccount;

public abstract class AbstractProvider implements IAnalyticsProvider {

    @Override
    public void identity(@Nullable UserAccount userAccount) {
        //nothing
    }

    @Override
    public void setUserAccountParam(String key, String value) {
        //nothing
    }

    @Override
    public void trackEvent(@NonNull Event event) {
        //nothing
    }

    @Override
    public void trackScreen(String screenName) {
        //nothing
    }

    @Override
    public void flush() {
        //nothing
    }

}
