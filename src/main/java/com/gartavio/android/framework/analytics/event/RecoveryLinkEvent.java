/*
 * Event "Recovery Link" that, like the purchase events, sends its description under the key
 * "product".
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class RecoveryLinkEvent extends Event {
    public RecoveryLinkEvent(@NonNull String description) {
        super("Recovery Link");

        putEventParam("product", description);
    }
}
