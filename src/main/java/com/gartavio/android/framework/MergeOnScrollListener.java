/*
 * Fans each scroll callback out to two listeners, so a list that accepts only one OnScrollListener
 * can drive both. first always gets each event before second, and a null listener is skipped.
 */
package com.gartavio.android.framework;

import android.widget.AbsListView;

import androidx.annotation.Nullable;

public class MergeOnScrollListener implements AbsListView.OnScrollListener {

    @Nullable
    public final AbsListView.OnScrollListener first;

    @Nullable
    public final AbsListView.OnScrollListener second;

    /**
     * Either argument may be null, which makes this a plain pass-through to the other.
     */
    public  MergeOnScrollListener(@Nullable AbsListView.OnScrollListener first, @Nullable AbsListView.OnScrollListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (first != null) {
            first.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (second != null) {
            second.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (first != null) {
            first.onScrollStateChanged(view, scrollState);
        }
        if (second != null) {
            second.onScrollStateChanged(view, scrollState);
        }
    }
}
