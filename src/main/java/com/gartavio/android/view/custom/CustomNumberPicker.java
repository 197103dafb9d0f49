/*
 * Number picker that claims every touch gesture for itself instead of letting its child views
 * receive it.
 */
package com.gartavio.android.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // always intercept so the picker itself handles the whole gesture
    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        // The base interception still runs on the down event, so the base class sees the start of
        // the gesture. Its result is ignored because this method always returns true.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            super.onInterceptTouchEvent(event);
        return true;
    }

}
