/*
 * Decides whether the rating banner shows, using a private SharedPreferences file. The file stores
 * a state string, the time of the last state change, a show count and the last rating. With no
 * state yet, the banner needs at least 5 posts and no earlier shows. POSTPONED waits one calendar
 * month from the last change, NEVER_SHOW hides the banner for good, and any other state shows it.
 * markAsShown moves the state to READY, which raises the count and logs an analytics event.
 */
package com.gartavio.android.framework.ad.controller;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.view.ad.AppRaterView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * App rater controller that show the view
 * for propose user evaluate the application
 */
public class AppRaterBannerController implements AdBannerController {

    public SharedPreferences preferences;
    public PreferenceManager preferenceManager;

    public AppRaterBannerController(@NonNull Context context) {
        preferences = context.getSharedPreferences("pref_gartavio_app_rater_banner", Context.MODE_PRIVATE);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    @Override
    public boolean canShow() {
        // With no stored change time, this defaults to now. A POSTPONED state without a time then
        // counts its month from the current moment.
        long lastChangeTime = preferences.getLong("pref_gartavio_app_rater_banner.state_change", System.currentTimeMillis());

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lastChangeTime);

        int postponedCount = getShowCount();

        String state = preferences.getString("pref_gartavio_app_rater_banner.state", null);
        if (state == null) {
            return hasEnoughPosts() && postponedCount == 0;
        } else if (State.POSTPONED.equals(state)) {
            // Postponed at time T, the banner becomes showable once T plus one calendar month is
            // not later than the current time.
            cal.add(Calendar.MONTH, 1);
            return cal.getTimeInMillis() <= System.currentTimeMillis();
        } else return !State.NEVER_SHOW.equals(state);
    }

    public final boolean hasEnoughPosts() {
        try {
            // Counts the current user's posts in the database and passes the false flag as it
            // stands. The check passes at 5 or more posts.
            return HelperFactory.getHelper().getPostDao().getPostCount(preferenceManager.getUserId(), false) >= 5;
        } catch (SQLException e) {
            // A database failure is logged and treated as not enough posts.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public AdBanner getAdBanner(Context context) {
        return new AppRaterView(context);
    }

    public int getLastRating() {
        // Returns 0 when no rating has been stored.
        return preferences.getInt(".rate_stars", 0);
    }

    public int getShowCount() {
        return preferences.getInt("pref_gartavio_app_rater_banner.show_count", 0);
    }

    @Override
    public void markAsShown() {
        // The count and event fire only when moving into READY. A second call while already READY
        // does nothing. For example, a fresh install with 5 posts goes to READY with a show count
        // of 1.
        boolean isShown = State.READY.equals(preferences.getString("pref_gartavio_app_rater_banner.state", null));
        if (!isShown && canShow()) {
            saveState(State.READY, true);
            AnalyticsManager.get().track(EventFactory.bannerRateShow(getShowCount()));
        }
    }

    public void setLastRating(int r) {
        preferences.edit().putInt(".rate_stars", r).apply();
    }

    public void setState(String newState) {
        // Unlike markAsShown, an explicit state change leaves the show count untouched.
        saveState(newState, false);
    }

    public final void saveState(String newState, boolean incrementShowCount) {
        SharedPreferences.Editor editor = preferences.edit();

        // Every save stamps the change time, which POSTPONED uses as the start of its month.
        editor.putLong("pref_gartavio_app_rater_banner.state_change", System.currentTimeMillis());
        editor.putString("pref_gartavio_app_rater_banner.state", newState);
        if (incrementShowCount)
            editor.putInt("pref_gartavio_app_rater_banner.show_count", getShowCount() + 1);
        editor.apply();
    }

    /**
     * State where display banner.
     */
    @StringDef({
            State.READY,
            State.NEVER_SHOW,
            State.POSTPONED
    }) @Retention(RetentionPolicy.SOURCE)
    public @interface State {

        /**
         * State where currently show banner for evaluate the application
         */
        String READY = "ready";
        /**
         * State where need never show banner for evaluate the application
         */
        String NEVER_SHOW = "never_show";
        /**
         * State where banner is postponed for a month.
         */
        String POSTPONED = "postponed";
    }
}
