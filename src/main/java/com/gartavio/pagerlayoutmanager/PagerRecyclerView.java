/*
 * Hosts PagerLayoutManager and turns flings into single-page steps. A horizontal fling faster than
 * 150 moves currentPage by one within the adapter's range, smooth scrolls there and tells the
 * listener. Whenever scrolling goes idle it smooth scrolls to currentPage again, which snaps a
 * partial drag back onto the page.
 */
package com.gartavio.pagerlayoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PagerRecyclerView extends RecyclerView {
    public int currentPage = 0;

    public OnPageChangeListener pageChangeListener;

    public PagerRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public PagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The default scale 1 makes each page fill the full width.
     */
    public void init() {
        this.setHasFixedSize(true);
        this.setLayoutManager(new PagerLayoutManager(1f));
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        this.setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (getAdapter() == null || getAdapter().getItemCount() == 0) {
                    return false;
                }

                final int lastPosition = currentPage;

                // Velocity is in pixels per second, so slower flings leave the page unchanged.
                if (velocityX > 150) {
                    if (currentPage < getAdapter().getItemCount() - 1){
                        currentPage++;
                    }
                } else if (velocityX < -150) {
                    if (currentPage > 0) {
                        currentPage--;
                    }
                }

                if (lastPosition != currentPage) {
                    smoothScrollToPosition(currentPage);
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageChanged(currentPage);
                    }
                }

                // Returning false lets RecyclerView run its own fling handling as well.
                return false;
            }
        });

        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    smoothScrollToPosition(currentPage);
                }
            }
        });
    }

    /**
     * Builds a fresh layout manager, whose scale is clamped to at least 0.5.
     */
    public void setLayoutManagerScaleValue(float scaleValue) {
        this.setLayoutManager(new PagerLayoutManager(scaleValue));
    }

    public void setOnPageChangeListener(@Nullable OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * The position is not range checked, and the listener is told even if the page did not change.
     */
    public void smoothScrollToTargetPosition(final int position) {
        this.currentPage = position;
        this.smoothScrollToPosition(position);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageChanged(this.currentPage);
        }
    }

    public interface OnPageChangeListener {
        void onPageChanged(int currentPage);
    }
}
