/*
 * Event "Child Created" whose only parameter, "Age", is the childAge argument passed straight
 * through.
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class ChildCreatedEvent extends Event {
    public ChildCreatedEvent(int childAge) {
        super("Child Created");

        putEventParam("Age", childAge);
    }
}
