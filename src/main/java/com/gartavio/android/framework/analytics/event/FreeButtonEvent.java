/*
 * Event "Free Button" with a fixed "type" of "start", the product description, and the caller's
 * hash sent under "UserId".
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class FreeButtonEvent extends Event {
    public FreeButtonEvent(@NonNull String description, int hash) {
        super("Free Button");

        putEventParam("type", "start");
        putEventParam("product", description);
        putEventParam("UserId", hash);
    }
}
