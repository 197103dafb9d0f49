/*
 * Supplies a horizontal LinearLayoutManager whose smooth scrolls are shaped by three public
 * fields. MultiPageIndicator sets those fields through setScrollParameters just before calling
 * smoothScrollToPosition. Each call then builds a fresh IndicatorSmoothScroller that reads them
 * while it works out where the target stops and how fast it moves.
 */
package com.gartavio.pagerlayoutmanager.indicator;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class IndicatorLayoutManager extends LinearLayoutManager {

    public int scrollOffset;
    public int scrollDirection = 0;
    public boolean isSlowScroll = false;

    public IndicatorLayoutManager(@NonNull Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Call this before smoothScrollToPosition, because the inner scroller reads these outer fields
     * directly while it runs.
     */
    public void setScrollParameters(int direction, int scrollOffset, boolean isSlowScroll) {
        this.scrollOffset = scrollOffset;
        this.scrollDirection = direction;
        this.isSlowScroll = isSlowScroll;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state,
                                       int targetPosition) {
        RecyclerView.SmoothScroller smoothScroller = new IndicatorSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(targetPosition);
        startSmoothScroll(smoothScroller);
    }


    public class IndicatorSmoothScroller extends LinearSmoothScroller {
        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            int x;
            if (scrollDirection == MultiPageIndicator.DIRECTION_LEFT)
                x = -1;
            else
                x = 1;
            return super.calculateDxToMakeVisible(view, x) - scrollOffset;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            if(isSlowScroll) {
                return 0.2f;
            } else
                return 3000f / displayMetrics.widthPixels;
        }
        public IndicatorSmoothScroller(@NonNull Context context) {
            super(context);
        }
    }

}
