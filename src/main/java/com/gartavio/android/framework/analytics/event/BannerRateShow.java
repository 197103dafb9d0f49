/*
 * Event "AD.RATER.SHOW" that passes the lastShowDays argument unchanged under the key "Num".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class BannerRateShow extends Event {
    public BannerRateShow(int lastShowDays) {
        super("AD.RATER.SHOW");

        putEventParam("Num", lastShowDays);
    }
}
