/*
 * Event "Purchase" whose single "product" parameter is the non-null description given to the
 * constructor.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class PurchaseEvent extends Event {
    public PurchaseEvent(@NonNull String description) {
        super("Purchase");
        putEventParam("product", description);
    }
}
