/*
 * Date picker that keeps scrolling parents from taking over a gesture that starts on it.
 */
package com.gartavio.android.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.DatePicker;

public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context) {
        super(context);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On the first touch the parent is told not to intercept for the rest of this gesture, so
        // the drag stays with the picker, and returning false still lets the touch reach the
        // picker's child views.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = this.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }
}
