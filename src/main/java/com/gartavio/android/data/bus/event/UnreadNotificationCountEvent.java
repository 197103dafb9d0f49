/*
 * Immutable event carrying an unread notification count as a plain int, fixed in the constructor.
 */
package com.gartavio.android.data.bus.event;

public class UnreadNotificationCountEvent {
    public final int unreadNotificationsCount;

    public UnreadNotificationCountEvent(int unreadNotificationsCount) {
        this.unreadNotificationsCount = unreadNotificationsCount;
    }
}
