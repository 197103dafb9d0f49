/*
 * Static factory that builds a new Event subclass for each analytics action, plus name strings for
 * events. Most methods pass their arguments straight to one event constructor. purchaseScreen is
 * the only one that adds parameters after construction, and billingEmptyList reuses SimpleEvent
 * with a fixed name.
 */
package com.gartavio.android.framework.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.framework.analytics.event.BannerRateAppEvent;
import com.gartavio.android.framework.analytics.event.BannerRateShow;
import com.gartavio.android.framework.analytics.event.ChildCreatedEvent;
import com.gartavio.android.framework.analytics.event.CourseBannerClickEvent;
import com.gartavio.android.framework.analytics.event.CourseBannerEvent;
import com.gartavio.android.framework.analytics.event.PurchaseButtonEvent;
import com.gartavio.android.framework.analytics.event.PurchaseCancelledEvent;
import com.gartavio.android.framework.analytics.event.PurchaseEvent;
import com.gartavio.android.framework.analytics.event.PurchaseFailedEvent;
import com.gartavio.android.framework.analytics.event.PurchaseScreenEvent;
import com.gartavio.android.framework.analytics.event.SimpleEvent;
import com.gartavio.android.framework.analytics.event.UserRegisteredEvent;

import java.util.HashMap;

public final class EventFactory {

    /**
     * Name strings kept here for use as event names; within this class only BILLING_EMPTY_LIST is
     * used, by billingEmptyList.
     */
    public static final String LINKING_REQUEST = "Linking Request";
    public static final String PROMO_CODE_SENT = "Promo Code Sent";

    public static final String BILLING_EMPTY_LIST = "BillingEmptyList";

    public static final String AD_RATER_SHOW = "AD.RATER.SHOW";
    public static final String AD_SPLAT_SHOW = "AD.SPLAT.SHOW";

    public static final String AD_PREMIUM_SHOW = "AD.PREMIUM.SHOW";
    public static final String AD_PREMIUM_IGNORE = "AD.PREMIUM.IGNORE";

    public static final String AD_PREMIUM_S1_BTN_POSITIVE = "AD.PREMIUM.S1.BTN.POSITIVE";
    public static final String AD_PREMIUM_S1_BTN_NEGATIVE = "AD.PREMIUM.S1.BTN.NEGATIVE";

    public static final String AD_PREMIUM_S2_BTN_POSITIVE = "AD.PREMIUM.S2.BTN.POSITIVE";
    public static final String AD_PREMIUM_S2_BTN_NEGATIVE = "AD.PREMIUM.S2.BTN.NEGATIVE";

    public static final String AD_PREMIUM_S3_BTN_SEND = "AD.PREMIUM.S3.BTN.SEND";

    /**
     * Accepts any name string, including the constants above; the event carries whatever
     * SimpleEvent sets up for that name.
     */
    @NonNull
    public static Event simple(@NonNull String name) {
        return new SimpleEvent(name);
    }

    @NonNull
    public static Event purchase(@NonNull String productId) {
        return new PurchaseEvent(productId);
    }

    @NonNull
    public static Event purchaseButton(@NonNull String screen) {
        return new PurchaseButtonEvent(screen);
    }

    /**
     * The extra params are merged after construction, so any key the constructor also set is
     * overwritten by the value in the map.
     */
    @NonNull
    public static Event purchaseScreen(@NonNull String screen, @Nullable String source, @NonNull HashMap<String, String> params) {
        Event event = new PurchaseScreenEvent(screen, source);
        event.putEventParams(params);
        return event;
    }

    @NonNull
    public static Event purchaseFailed(@NonNull String screen, @Nullable String reason) {
        return new PurchaseFailedEvent(screen, reason);
    }

    /**
     * Arguments are forwarded in the same order the PurchaseCancelledEvent constructor takes them:
     * result, screen, error and code.
     */
    @NonNull
    public static Event purchaseCancelled(@NonNull int result, @NonNull String screen, @NonNull String error, int code){
        return new PurchaseCancelledEvent(result, screen, error, code);
    }

    @NonNull
    public static Event userRegistered() {
        return new UserRegisteredEvent();
    }

    /**
     * The child id is passed through as an int; how it becomes a parameter is up to
     * ChildCreatedEvent.
     */
    @NonNull
    public static Event childCreated(int childId) {
        return new ChildCreatedEvent(childId);
    }

    /**
     * The number is forwarded unchanged; show and click use separate event classes but take the
     * same number argument.
     */
    public static Event bannerCourseShow(int number) {
        return new CourseBannerEvent(number);
    }

    public static Event bannerCourseClick(int number) {
        return new CourseBannerClickEvent(number);
    }

    public static Event bannerRateShow(int rate) {
        return new BannerRateShow(rate);
    }

    /**
     * Forwards the rate and the action type string together into one event.
     */
    public static Event bannerRateApp(int rate, String actionType) {
        return new BannerRateAppEvent(rate, actionType);
    }

    /**
     * Same result as simple(BILLING_EMPTY_LIST).
     */
    public static Event billingEmptyList() {
        return new SimpleEvent(BILLING_EMPTY_LIST);
    }
}
