/*
 * Opens fixed Google Play details pages for four apps, and each method just passes its link to
 * LinkUtils.launchIntentViaLink. Resolution and failure handling happen there: the page opens in
 * any activity that handles the link, or an error toast appears when none resolves.
 */
package com.gartavio.android.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class PlayMarketUtils {

    public static void launchPlayMarketBabyCare(@NonNull Context context) {
        String link = "https://play.google.com/store/apps/details?id=com.gartavio.babycare";
        LinkUtils.launchIntentViaLink(context, link);
    }

    public static void launchPlayMarketPeriodTracker(@NonNull Context context) {
        String link = "https://play.google.com/store/apps/details?id=com.gartavio.womancalendar";
        LinkUtils.launchIntentViaLink(context, link);
    }

    public static void launchPlayMarketBabyNames(@NonNull Context context) {
        String link = "https://play.google.com/store/apps/details?id=com.gartavio.russianbabynames";
        LinkUtils.launchIntentViaLink(context, link);
    }

    public static void launchPlayMarketPregnancy(@NonNull Context context) {
        String link = "https://play.google.com/store/apps/details?id=com.gartavio.pregnancy";
        LinkUtils.launchIntentViaLink(context, link);
    }
}
