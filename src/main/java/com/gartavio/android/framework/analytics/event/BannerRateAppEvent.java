/*
 * Analytics event "Rate App" that records a star count and which button was chosen. The button
 * value is limited at compile time to the three Type constants.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.StringDef;

import com.gartavio.android.framework.analytics.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BannerRateAppEvent extends Event {

    /**
     * With SOURCE retention the annotation is dropped after compilation, so it is only a lint
     * check and any string still compiles and reaches the "Button" parameter.
     */
    @StringDef({TYPE_FEEDBACK, TYPE_STORE, TYPE_NOT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final String TYPE_FEEDBACK = "Feedback";
    public static final String TYPE_STORE = "Store";
    public static final String TYPE_NOT = "Not";


    public BannerRateAppEvent(int starsCount, @Type String view) {
        super("Rate App");

        putEventParam("Stars", starsCount);
        putEventParam("Button", view);
    }
}
