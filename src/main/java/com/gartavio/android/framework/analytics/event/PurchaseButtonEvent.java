/*
 * Event "Purchase Button" that records the product description, annotated non-null, under the key
 * "product".
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class PurchaseButtonEvent extends Event {
    public PurchaseButtonEvent(@NonNull String description) {
        super("Purchase Button");

        putEventParam("product", description);
    }
}
