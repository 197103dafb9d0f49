/*
 * Analytics event named "Avatar Button" that the constructor builds with no parameters.
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class AvatarButtonEvent extends Event {
    public AvatarButtonEvent() {
        super("Avatar Button");
    }
}
