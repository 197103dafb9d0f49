/*
 * Immutable event naming, by int id, the child that changed.
 */
package com.gartavio.android.data.bus.event;

public class ChildChangedEvent {
    public final int childId;

    public ChildChangedEvent(int childId) {
        this.childId = childId;
    }
}
