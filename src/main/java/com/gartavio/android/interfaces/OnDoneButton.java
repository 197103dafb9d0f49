/*
 * Single callback invoked when a done action is triggered.
 */
package com.gartavio.android.interfaces;

public interface OnDoneButton {
    void onDone();
}
