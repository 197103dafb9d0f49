/*
 * A selector holding a nullable Float, exposing its view and a title set by resource id.
 */
package com.gartavio.android.interfaces;

import android.view.View;

public interface ISelector {
    Float getValue();
    void setValue(Float value);
    View getSelectorView();
    void setTitle(int titleId);
    void hideTitle();
}
