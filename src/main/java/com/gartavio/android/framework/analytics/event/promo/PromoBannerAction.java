/*
 * Promo banner event reported under the name "Promo Action", carrying the campaign and type
 * parameters set by PromoBannerBase.
 */
package com.gartavio.android.framework.analytics.event.promo;

import androidx.annotation.NonNull;

public class PromoBannerAction extends PromoBannerBase {

    public PromoBannerAction(@NonNull String campaign, @NonNull String type) {
        super("Promo Action", campaign, type);
    }

}
