package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class UserRegisteredEvent extends Event {
    public UserRegisteredEvent() {
        super("User Registered");
    }
}
