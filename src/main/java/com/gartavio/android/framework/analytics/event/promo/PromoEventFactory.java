/*
 * Static factory methods that build each promo banner event and return it typed as the general
 * Event, so callers can pass it to a provider's trackEvent without depending on the concrete promo
 * classes.
 */
package com.gartavio.android.framework.analytics.event.promo;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class PromoEventFactory {

    @NonNull
    public static Event promoBannerAction(@NonNull String campaign, @NonNull String type) {
        return new PromoBannerAction(campaign, type);
    }

    @NonNull
    public static Event promoBannerClose(@NonNull String campaign, @NonNull String type) {
        return new PromoBannerClose(campaign, type);
    }


    @NonNull
    public static Event promoBannerShow(@NonNull String campaign, @NonNull String type) {
        return new PromoBannerShow(campaign, type);
    }

}
