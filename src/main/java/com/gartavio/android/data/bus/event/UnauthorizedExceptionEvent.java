/*
 * Field-less marker event; subscribers match on its type only.
 */
package com.gartavio.android.data.bus.event;

public class UnauthorizedExceptionEvent {
}
