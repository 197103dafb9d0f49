/*
 * Generic event whose name is supplied by the caller, with no parameters added.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.Event;

public class SimpleEvent extends Event{
    public SimpleEvent(@NonNull String name) {
        super(name);
    }
}
