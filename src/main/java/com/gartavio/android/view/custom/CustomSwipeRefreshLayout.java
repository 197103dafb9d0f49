/*
 * Swipe-to-refresh layout that tracks which pointer is active across multi-touch events and
 * shields the base handling from pointer-index errors. onTouchEvent records the active pointer on
 * down, pointer-down, pointer-up and cancel, and it calls onPointerUp to hand off tracking when
 * the tracked pointer lifts. It turns any IllegalArgumentException from the base class into a
 * false return.
 */
package com.gartavio.android.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public int initialPointerId = -1;

    /**
     * Starts at -1 until a down event records a real pointer id.
     */
    public Integer activePointerId = -1;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // With two pointers at indices 0 and 1, lifting index 0 moves tracking to the pointer
            // at index 1, and lifting index 1 moves it to index 0.
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            final int pointerCount = ev.getPointerCount();
            final int actionIndex = MotionEventCompat.getActionIndex(ev);
            int pointerId = ev.getPointerId(actionIndex);
            activePointerId = pointerId;
            int pointerIndex = ev.findPointerIndex(activePointerId);
            // If the pointer from the cancel event cannot be found in the event, the event is
            // consumed without reaching the base class.
            if (pointerIndex <= -1 || pointerIndex >= pointerCount) {
                return true;
            }
            try {
                // Errors from the base class are printed here, and the event then also reaches the
                // final call below.
                super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Each branch calls the base handler only when its action matches. When that call
                // returns false, control falls through to the final call.
                if ((ev.getAction() == MotionEvent.ACTION_POINTER_DOWN) && super.onTouchEvent(ev)) {
                    final int actionIndex = MotionEventCompat.getActionIndex(ev);
                    activePointerId = ev.getPointerId(actionIndex);
                    return false;
                } else if ((ev.getAction() == MotionEvent.ACTION_POINTER_UP) && super.onTouchEvent(ev)) {
                    onPointerUp(ev);
                    return false;
                } else if (ev.getAction() == MotionEvent.ACTION_DOWN && super.onTouchEvent(ev)) {
                    // A new gesture always starts tracking from the first pointer.
                    activePointerId = ev.getPointerId(0);
                    return true;
                }
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void setColorScheme() {
        // Uses four framework holo colors as the refresh spinner's progress colors.
        setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }
}
