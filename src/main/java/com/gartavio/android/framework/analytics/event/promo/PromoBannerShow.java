/*
 * Promo banner event reported under the name "Promo Banner Show", carrying the campaign and type
 * parameters set by PromoBannerBase.
 */
package com.gartavio.android.framework.analytics.event.promo;

import androidx.annotation.NonNull;

public class PromoBannerShow extends PromoBannerBase {

    public PromoBannerShow(@NonNull String campaign, @NonNull String type) {
        super("Promo Banner Show", campaign, type);
    }

}
