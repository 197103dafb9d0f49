/*
 * Field-less marker event; subscribers react to its type alone.
 */
package com.gartavio.android.data.bus.event;

public class EmailVerifiedEvent {
}
