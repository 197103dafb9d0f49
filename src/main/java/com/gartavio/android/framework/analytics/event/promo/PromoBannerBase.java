/*
 * Base for promo banner analytics events: it forwards the event name to Event, then attaches
 * campaign and type as the "Campaign" and "Type" parameters.
 */
package com.gartavio.android.framework.analytics.event.promo;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class PromoBannerBase extends Event {
    public PromoBannerBase(@NonNull String eventName, @NonNull String campaign, @NonNull String type) {
        super(eventName);

        putEventParam("Campaign", campaign);
        putEventParam("Type", type);
    }

}
