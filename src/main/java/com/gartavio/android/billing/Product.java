/*
 * Product ids known to the billing code, as a source-only string annotation that limits annotated
 * parameters to these values. SUBS lists all nine, and it decides both the billing type queried
 * and the subscription flag sent when a purchase is cancelled.
 */
package com.gartavio.android.billing;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

@StringDef({
        Product.PREMIUM,
        Product.PREMIUM_2,
        Product.PREMIUM_YEAR,
        Product.PREMIUM_YEAR_ALT,
        Product.PREMIUM_YEAR_ALT_2,
        Product.PREMIUM_BETA,
        Product.PREMIUM_DISCOUNT_50,
        Product.PREMIUM_3_MONTHS,
        Product.PREMIUM_3_MONTHS_2
})
@Retention(RetentionPolicy.SOURCE)
public @interface Product {

    // The deprecated ids are still listed in SUBS, so they keep counting as subscriptions.
    String PREMIUM = "gartavio.gold.2";
    @Deprecated
    String PREMIUM_2 = "gartavio.gold.3";
    String PREMIUM_3_MONTHS = "gartavio.gold.3months.1";
    @Deprecated
    String PREMIUM_3_MONTHS_2 = "gartavio.gold.3months.2";
    String PREMIUM_BETA = "gartavio.testers.3";
    String PREMIUM_YEAR = "gartavio.gold.year.2";
    String PREMIUM_YEAR_ALT = "gartavio.gold.year.3";
    @Deprecated
    String PREMIUM_YEAR_ALT_2 = "gartavio.gold.year.4";
    String PREMIUM_DISCOUNT_50 = "gartavio.premium_1_50d";

    // All subscription products
    List<String> SUBS = Arrays.asList(
            PREMIUM, PREMIUM_2, PREMIUM_YEAR, PREMIUM_YEAR_ALT, PREMIUM_YEAR_ALT_2,
            PREMIUM_BETA,
            PREMIUM_DISCOUNT_50, PREMIUM_3_MONTHS, PREMIUM_3_MONTHS_2
    );
}
