/*
 * Immutable event carrying a badge's id, name, level, URI string and message, all set once in the
 * constructor and read directly as public fields.
 */
package com.gartavio.android.data.bus.event;

public class BadgeEvent {
    public final int badgeId;
    public final String badgeName;
    public final int badgeLevel;
    public final String badgeUri;
    public final String badgeMessage;

    public BadgeEvent(int badgeId, String badgeName, int badgeLevel, String badgeUri, String badgeMessage) {
        this.badgeId = badgeId;
        this.badgeName = badgeName;
        this.badgeLevel = badgeLevel;
        this.badgeUri = badgeUri;
        this.badgeMessage = badgeMessage;
    }
}
