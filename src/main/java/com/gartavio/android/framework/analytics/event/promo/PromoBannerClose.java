/*
 * Promo banner event reported under the name "Promo Closed", carrying the campaign and type
 * parameters set by PromoBannerBase.
 */
package com.gartavio.android.framework.analytics.event.promo;

import androidx.annotation.NonNull;

public class PromoBannerClose extends PromoBannerBase {

    public PromoBannerClose(@NonNull String campaign, @NonNull String type) {
        super("Promo Closed", campaign, type);
    }

}
