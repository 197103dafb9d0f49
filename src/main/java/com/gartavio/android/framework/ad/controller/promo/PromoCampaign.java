/*
 * Names the two campaigns; the values are also sent as banner names in analytics events and saved
 * as the last tracked campaign.
 */
package com.gartavio.android.framework.ad.controller.promo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PromoCampaign {
    String PAMPERS_YEAR_PACK = "Pampers Year Pack";
    String HUGGIES_DISCOUNT = "Huggies 200 RUB";
}
