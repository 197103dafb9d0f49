/*
 * Event "Invite Share Button" that, like the invite screen event, always sets "type" to "start".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class InviteShareButtonEvent extends Event {
    public InviteShareButtonEvent() {
        super("Invite Share Button");
        putEventParam("type", "start");
    }
}
