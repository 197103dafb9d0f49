package com.gartavio.android.framework.ad.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.framework.AppInstallation;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.view.ad.PremiumBannerView;

import java.util.Calendar;

/**
 * Controller for banner that representation premium version of the application
 */
public class PremiumBannerController implements AdBannerController {

    public SharedPreferences preferences;
    public PreferenceManager preferenceManager;

    public PremiumBannerController(@NonNull Context context) {
        preferences = context.getSharedPreferences("pref_gartavio_premium_banner", Context.MODE_PRIVATE);
        preferenceManager = PreferenceManager.getInstance(context);
        // Ensures a restrict type is stored before canShow() parses it with valueOf.
        initRestrictType();
    }

    public final void initRestrictType() {
        String restrictType = preferences.getString("pref_gartavio_premium_banner.restrict_type", null);
        if (TextUtils.isEmpty(restrictType)) {
            // no restriction stored yet: start with the main one
            setHook(RestrictType.MAIN);
        }
    }

    @Override
    public boolean canShow() {
        // Golden accounts never see the banner, whatever restriction is stored.
        if (preferenceManager.getUserAccount().isGolden()) {
            return false;
        }
        // Launch count is measured from the last setHook call, which stores the launch count then.
        int offset = preferences.getInt("pref_gartavio_premium_banner.offset_launch_count", 0);
        int launchCount = AppInstallation.get().getLaunchCount() - offset;
        long restrictTime = preferences.getLong("pref_gartavio_premium_banner.restrict_time", System.currentTimeMillis());
        int restrictAppVersion = preferences.getInt("pref_gartavio_premium_banner.restrict_app_version", 0);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(restrictTime);

        // valueOf throws on a stored string that is not an enum name.
        RestrictType restrictType = RestrictType.valueOf(preferences.getString("pref_gartavio_premium_banner.restrict_type", null));

        switch (restrictType) {
            case MAIN:
                // show after more than two launches and 3 days since the restriction
                cal.add(Calendar.DAY_OF_YEAR, 3);
                // MAIN needs 3 or more launches since the hook, 3 days passed, and not registering
                // today.
                return launchCount > 2
                        && cal.getTimeInMillis() <= System.currentTimeMillis()
                        && !preferenceManager.isRegisteredToday();
            case BUY_PREMIUM:
                // not show for one month after press "buy premium"
                cal.add(Calendar.MONTH, 1);
                // canShow() can write state here: after a month it switches to CURRENT_SESSION and
                // resets the time and launch offset.
                if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
                    // after the month show it again for the current session
                    setHook(RestrictType.CURRENT_SESSION);
                    return true;
                }
                return false;
            case SEND_FEEDBACK:
                // go back to main restriction after one month if the app was updated, else after 3 months
                if (AppInstallation.get().checkUpgradeApp(restrictAppVersion)) {
                    cal.add(Calendar.MONTH, 1);
                } else {
                    cal.add(Calendar.MONTH, 3);
                }
                if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
                    setHook(RestrictType.MAIN);
                }
                // Never shows in this state; even on return to MAIN this call reports false.
                return false;
            case NOT_SEND_FEEDBACK:
                // show again after two months
                cal.add(Calendar.MONTH, 2);
                return cal.getTimeInMillis() <= System.currentTimeMillis();
            case IGNORE_SESSION:
                // show 7 days after press ignore and more than four launches
                cal.add(Calendar.DAY_OF_YEAR, 7);
                // Needs 5 or more launches since the hook and 7 days passed.
                return launchCount > 4
                        && cal.getTimeInMillis() <= System.currentTimeMillis();
            case CURRENT_SESSION:
                // show within 24 hours of the session start, otherwise treat it as ignored
                cal.add(Calendar.HOUR_OF_DAY, 24);
                // Stays visible for 24 hours after the hook; past that, or if registered today, it
                // drops to IGNORE_SESSION and is tracked as ignored.
                if (cal.getTimeInMillis() >= System.currentTimeMillis() && !preferenceManager.isRegisteredToday()) {
                    return true;
                }
                setHook(RestrictType.IGNORE_SESSION);
                trackEvent("AD.PREMIUM.IGNORE");
                return false;
        }
        // Reached only if the switch misses a case; every current enum value returns above.
        return true;
    }

    @Override
    public AdBanner getAdBanner(Context context) {
        return new PremiumBannerView(context);
    }

    @Override
    public void markAsShown() {
        String restrictTypeRaw = preferences.getString("pref_gartavio_premium_banner.restrict_type", null);
        RestrictType restrictTypeValue = RestrictType.valueOf(restrictTypeRaw);
        boolean isCurrentShow = RestrictType.CURRENT_SESSION == restrictTypeValue;

        // The canShow() call itself can change the stored type first, e.g. BUY_PREMIUM to
        // CURRENT_SESSION, before this writes CURRENT_SESSION again.
        if (!isCurrentShow && canShow()) {
            setHook(RestrictType.CURRENT_SESSION);
            trackEvent("AD.PREMIUM.SHOW");
        }
    }

    public void sendFeedback(int productId) {
        int option = 1;
        // Option is always 1 and the request is sent without a callback.
        ApiRequestManager.get().execute(ApiRequest.offersFeedback(option, productId), null);
    }

    public void setHook(@NonNull RestrictType restrictType) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored by enum name so canShow() and markAsShown() can read it back with valueOf.
        editor.putString("pref_gartavio_premium_banner.restrict_type", restrictType.toString());
        editor.putLong("pref_gartavio_premium_banner.restrict_time", System.currentTimeMillis());
        // Resets the launch baseline so launch thresholds count from this call.
        editor.putInt("pref_gartavio_premium_banner.offset_launch_count", AppInstallation.get().getLaunchCount());
        editor.putInt("pref_gartavio_premium_banner.restrict_app_version", AppInstallation.get().getAppVersion());
        editor.apply();
    }

    public final void trackEvent(@NonNull String event) {
        AnalyticsManager.get().track(
                EventFactory.simple(event));
    }

    public enum RestrictType {

        /**
         * Type start work with banner.
         */
        MAIN,
        /**
         * Type where press ignore feedback.
         */
        IGNORE_SESSION,
        /**
         * Type of event for current session.
         */
        CURRENT_SESSION,
        /**
         * Type where press send feedback.
         */
        SEND_FEEDBACK,
        /**
         * Type where press not  send feedback.
         */
        NOT_SEND_FEEDBACK,
        /**
         * Type where press buy premium in screen for present premium offers feedback.
         */
        BUY_PREMIUM;

        /**
         * Return all type of restrict.
         *
         * @return all elements
         */
        public static RestrictType[] getAll() {
            // Returns a new array each call in declaration order, matching values().
            return new RestrictType[]{
                    MAIN,
                    IGNORE_SESSION,
                    CURRENT_SESSION,
                    SEND_FEEDBACK,
                    NOT_SEND_FEEDBACK,
                    BUY_PREMIUM
            };
        }
    }
}
