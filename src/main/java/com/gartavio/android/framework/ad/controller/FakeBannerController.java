/*
 * Turns off the banner: canShow is always false and markAsShown does nothing. AdWrapListAdapter
 * therefore never adds a banner row and never asks for the null banner.
 */
package com.gartavio.android.framework.ad.controller;

import android.content.Context;

import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;

/**
 * Class that used for disabling banner in list
 */
public class FakeBannerController implements AdBannerController {

    @Override
    public boolean canShow() {
        return false;
    }

    @Override
    public AdBanner getAdBanner(Context context) {
        return null;
    }

    @Override
    public void markAsShown() {

    }
}
