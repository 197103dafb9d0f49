/*
 * Event "Purchase Screen" that records the product and, only when bannerName is non-null, a second
 * key "product2". A null banner leaves that key out entirely instead of sending an empty value.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.framework.analytics.Event;

public class PurchaseScreenEvent extends Event {
    public PurchaseScreenEvent(@NonNull String description, @Nullable String bannerName) {
        super("Purchase Screen");
        putEventParam("product", description);
        if (bannerName != null) {
            putEventParam("product2", bannerName);
        }
    }
}
