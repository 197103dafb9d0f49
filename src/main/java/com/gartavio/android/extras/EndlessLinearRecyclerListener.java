package com.gartavio.android.extras;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for LinearLayoutManager lists that requests the next page when fewer than
 * visibleThreshold items remain below the last visible one.
 */
public abstract class EndlessLinearRecyclerListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private final int visibleThreshold = 5;
    // The index of the first page
    private final int startingPage = 0;
    // The current offset index of data you have loaded
    private int currentPage;
    // The total number of items in the dataset after the last load
    private int previousTotal;
    // True if we are still waiting for the last set of data to load.
    private boolean loading;

    public EndlessLinearRecyclerListener() {
        super();
        resetState();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Throws ClassCastException if the RecyclerView uses any other layout manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // A shrinking item count means the data was replaced, so paging restarts; an empty list
        // waits for the first load.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // Growth in the item count marks the pending page as loaded.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }

        // E.g. 20 items with item 16 visible: 16 + 5 > 20 triggers onLoadMore(page + 1, 20).
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            onLoadMore(currentPage + 1, totalItemCount);
            loading = true;
        }
    }

    /**
     * Call when the list is cleared; loading starts true so no request fires until the first data
     * arrives.
     */
    public void resetState() {
        this.currentPage = startingPage;
        this.previousTotal = 0;
        this.loading = true;
    }

    /**
     * @param page - new page for load
     * @param totalItemsCount - current items count
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
