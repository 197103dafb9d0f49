/*
 * Event "Purchase Failed" that carries the product and an error text. The error is marked nullable
 * and is passed on without a null check.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.framework.analytics.Event;

public class PurchaseFailedEvent extends Event {
    public PurchaseFailedEvent(@NonNull String description, @Nullable String error) {
        super("Purchase Failed");
        putEventParam("product", description);
        putEventParam("error", error);
    }
}
