/*
 * Event "Invite Screen" whose only parameter is the constant type "start".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class InviteScreenEvent extends Event {
    public InviteScreenEvent () {
        super("Invite Screen");
        putEventParam("type", "start");
    }
}
