/*
 * Field-less marker event; its class alone is the message.
 */
package com.gartavio.android.data.bus.event;

public class PremiumStatusChangedEvent {
}
