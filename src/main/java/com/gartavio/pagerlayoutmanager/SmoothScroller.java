/*
 * Smooth scroller that lines the target view's left edge up with the parent's start plus
 * scrollOffset and moves slower than the default.
 */
package com.gartavio.pagerlayoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class SmoothScroller extends LinearSmoothScroller {
    public int scrollOffset;

    public SmoothScroller(@NonNull Context context, int scrollOffset) {
        super(context);
        this.scrollOffset = scrollOffset;
    }

    /**
     * Adding the offset leaves the target's left edge at scrollOffset; PagerLayoutManager passes
     * sideMargin, where the centre page sits.
     */
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // always scroll to left side
        return super.calculateDxToMakeVisible(view, SNAP_TO_START) + this.scrollOffset;
    }

    /**
     * At 320 dpi this is 90 / 320, about 0.28 ms per pixel, so 1000 px takes about 281 ms.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // slower than the default smooth scrolling speed
        return 90f / displayMetrics.densityDpi;
    }

}
