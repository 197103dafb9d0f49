/*
 * Event "Purchase Cancelled" with four parameters: an int type, the product description, a reason
 * string, and the caller's hash as "UserId". Here "type" is an int, while other events send the
 * string "start" under that key.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class PurchaseCancelledEvent extends Event {
    public PurchaseCancelledEvent(int type, @NonNull String description, @NonNull String reason, int hash) {
        super("Purchase Cancelled");
        putEventParam("type", type);
        putEventParam("product", description);
        putEventParam("reason", reason);
        putEventParam("UserId", hash);
    }
}
