/*
 * Scroll listener that asks for the next page when the user nears the end of a list, and leaves
 * the fetch itself to subclasses through onLoadMore. loading, previousTotal and currentPage track
 * whether a requested page has arrived. A rise in totalItemCount ends the wait and advances the
 * page.
 */
package com.gartavio.android.framework;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = true;
    public int startPage = 0;

    public EndlessScrollListener() {
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessScrollListener(int visibleThreshold, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.startPage = startPage;
        this.currentPage = startPage;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // the list shrank, so start over from the first page
        if (!loading && totalItemCount < previousTotal) {
            currentPage = startPage;
            previousTotal = totalItemCount;
            // An empty list goes back to waiting, so the next items to arrive count as a new page.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
            // With the defaults, the first batch moves currentPage from 0 to 1, so the first
            // onLoadMore call asks for page 2.
            currentPage++;
        }

        // Example with threshold 5: with 40 items, 10 visible and first visible 25, 30 <= 30, so a
        // load fires; at first visible 24 it does not.
        if ( !loading && (totalItemCount - visibleItemCount)<=(firstVisibleItem + visibleThreshold)) {
            onLoadMore(currentPage + 1, totalItemCount);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * Resets to the defaults, including threshold 5 and start page 0, rather than the values given
     * to the constructor.
     */
    public void updateScrollingData(){
        visibleThreshold = 5;
        currentPage = 0;
        previousTotal = 0;
        loading = true;
        startPage = 0;
    }
}
