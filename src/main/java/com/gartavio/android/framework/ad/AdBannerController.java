package com.gartavio.android.framework.ad;

import android.content.Context;

/**
 * Controller for banner that manage
 * will banner show or not
 */
public interface AdBannerController {

    /**
     * AdWrapListAdapter reads this once at construction and again on every banner bind.
     */
    boolean canShow();

    AdBanner getAdBanner(Context context);

    /**
     * Called once per adapter construction, right after canShow() is sampled.
     */
    void markAsShown();
}
