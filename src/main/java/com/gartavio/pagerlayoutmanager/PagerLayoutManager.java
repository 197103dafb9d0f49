/*
 * Lays out RecyclerView items as a horizontal row of pages, each sized to a fraction (scale) of
 * the parent width. The page at currentPosition sits at sideMargin, with neighbours filled to its
 * left and right. Each layout pass maps the current children by adapter position and detaches
 * them, then rebuilds the centre, left and right pages. It reattaches mapped views where it can
 * and recycles the rest. Scrolling relays out and then clamps the offset at both ends, while
 * smooth scrolling goes through SmoothScroller and moves currentPosition as soon as it starts.
 */
package com.gartavio.pagerlayoutmanager;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PagerLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Adapter position to child view; filled by cacheChildViews, pruned by layoutItemAt as views
     * are reused, emptied by recycleUnused.
     */
    public SparseArray<View> attachedViews = new SparseArray<>();
    public float scale; // change only before layout
    public float scaleMargin; // change only before layout
    /**
     * Set in onLayoutChildren from the width and scaleMargin, as are itemWidth, itemHeight and the
     * measure specs.
     */
    public int sideMargin;

    public int currentPosition = 0;
    public int itemHeight;
    public int itemWidth;
    public int measureWidthSpec;
    public int measureHeightSpec;

    /**
     * Scale is clamped to at least 0.5; e.g. 0.8 gives scaleMargin (1 - 0.8) / 2 = 0.1.
     */
    public PagerLayoutManager(float scale) {
        this.setScale(scale);
        this.computeScaleMargin();

        this.requestLayout();
    }

    /**
     * Order matters: children must be mapped before they are detached so layoutItemAt can reattach
     * them, and recycling runs last so only views left unused are released.
     */
    public final void layoutItems(@NonNull final RecyclerView.Recycler recycler) {
        if (this.getItemCount() == 0) { // no items
            return;
        }

        cacheChildViews();
        detachCachedViews();

        View centerView = fillCenterView(recycler, this.currentPosition);
        fillLeft(recycler, centerView);
        fillRight(recycler, centerView);

        recycleUnused(recycler);
    }


    @Nullable
    public final View findCenterView() {
        // Probes a 20x20 px square around the parent's centre and returns the first child, in
        // child order, whose bounds overlap it with non-zero area.
        int screenCenterX = getWidth() / 2;
        int screenCenterY = getHeight() / 2;
        int offset = 10;
        Rect centerScreen = new Rect(screenCenterX - offset, screenCenterY - offset, screenCenterX + offset, screenCenterY + offset);

        for (int i = 0, size = getChildCount(); i < size; i++) {
            View viewLeft = getChildAt(i);

            int startY = getDecoratedTop(viewLeft);
            int endY = getDecoratedBottom(viewLeft);
            int startX = getDecoratedLeft(viewLeft);
            int endX = getDecoratedRight(viewLeft);

            Rect childRect = new Rect(startX, startY, endX, endY);

            if (childRect.intersect(centerScreen)
                    && childRect.width() * childRect.height() > 0) {
                return viewLeft;
            }
        }
        return null;
    }

    /**
     * Scrolling toward the start (dx < 0) while item 0 is the first child limits dx so its left
     * edge stops at sideMargin; e.g. left 40 and sideMargin 40 give max(0, dx) = 0. Scrolling
     * toward the end while the centre view is the last item stops its right edge at the parent's
     * right edge. Position 0 also stands for no centre view here.
     */
    public final int clampScrollDistance(int dx) {
        View firstChild = this.getChildAt(0);
        View centerView = this.findCenterView();

        if (dx < 0) {
            final int leftPosition = this.getPosition(firstChild);
            if (leftPosition <= 0) {
                return Math.max(this.getDecoratedLeft(firstChild) - this.sideMargin, dx);
            }
        } else {
            int rightPosition = centerView != null ? this.getPosition(centerView) : 0;
            if (rightPosition != 0 && rightPosition == this.getItemCount() - 1) {
                return Math.min(this.getDecoratedRight(centerView) - this.getWidth(), dx);
            }
        }

        return dx;
    }

    /**
     * E.g. width 1000 and scale 0.8: the visible count is ceil(1000 / 800) + 1 = 3, so 3 / 2 = 1
     * page per side.
     */
    public final int getFillCountPerSide() {
        if (this.scale == 1) {
            return 1;
        }
        return (int) this.getVisibleCount() / 2;
    }

    public final int getVisibleCount() {
        if (this.scale == 1) {
            return 1;
        }
        int centerWidth  = (int) (this.getWidth() * this.scale);
        return (int) Math.ceil(this.getWidth() / (float) centerWidth) + 1;
    }

    /**
     * The centre page starts at sideMargin; the last item also gets sideMargin added on the right,
     * so with scale 0.8 on width 1000 it spans 100..1000.
     */
    @Nullable
    public final View fillCenterView(@NonNull RecyclerView.Recycler recycler, int centerPosition) {
        int left = this.sideMargin;
        int right = left + this.itemWidth;

        if (centerPosition == this.getItemCount() - 1) {
            right += this.sideMargin;
        }

        return this.layoutItemAt(recycler, left, right, centerPosition);
    }

    /**
     * A mapped view is reattached at its old bounds without being measured or laid out again, and
     * leaving the map keeps it from being recycled. A new view goes in at child index 0, is
     * measured with the exact specs and is laid out from top 0 to itemHeight.
     */
    @Nullable
    public final View layoutItemAt(final @NonNull RecyclerView.Recycler recycler, final int left, final int right, final int position) {
        View view = this.attachedViews.get(position);
        if (view == null) {
            view = recycler.getViewForPosition(position);
            this.addView(view, 0);
            view.measure(this.measureWidthSpec, this.measureHeightSpec);
            this.layoutDecorated(view, left, 0, right, this.itemHeight);
        } else {
            this.attachView(view);
            this.attachedViews.remove(position);
        }

        return view;
    }

    /**
     * E.g. currentPosition 3 with one page per side: start 2, end 1, last 1, includeLast false, so
     * only position 2 is filled. With currentPosition 1: start 0, end -1 clamps to 0, includeLast
     * true, so position 0 is filled.
     */
    public final void fillLeft(@NonNull final RecyclerView.Recycler recycler, @Nullable View centerView) {
        if (this.currentPosition == 0) {
            return;
        }

        final int startPosition = this.currentPosition - 1;
        final int endPosition = startPosition - this.getFillCountPerSide();
        final int lastPosition = endPosition >= 0 ? endPosition : 0;

        // Without a centre view the left page ends where the centre page would begin.
        int right = this.sideMargin;
        if (centerView != null) {
            right = this.getDecoratedLeft(centerView);
        }

        int left = right - this.itemWidth;

        // the last position is included only when the fill is the single first item
        final boolean includeLast = startPosition == lastPosition && lastPosition == 0;

        for (int position = startPosition; includeLast ? position >= lastPosition : position > lastPosition; position--) {
            this.layoutItemAt(recycler, left, right, position);
        }
    }

    /**
     * E.g. 5 items, currentPosition 2, one per side: start 3, end 4, last 4, includeLast false, so
     * position 3 is filled. With currentPosition 3: start 4, last 4, includeLast true, so position
     * 4 is filled, widened by sideMargin.
     */
    public final void fillRight(@NonNull final RecyclerView.Recycler recycler, @Nullable View centerView) {
        if (this.currentPosition == this.getItemCount() - 1) {
            return;
        }

        final int lastMayBe = this.getItemCount() - 1;

        final int startPosition = this.currentPosition + 1;
        final int endPosition = startPosition + this.getFillCountPerSide();
        final int lastPosition = endPosition <= lastMayBe ? endPosition : lastMayBe;

        // Without a centre view this is the right edge the centre page would have.
        int left = this.itemWidth + this.sideMargin + this.sideMargin;
        if (centerView != null) {
            left = this.getDecoratedRight(centerView);
        }

        int right = left + this.itemWidth;

        // the last position is included only when the fill is the single last item
        final boolean includeLast = startPosition == lastPosition && lastPosition == this.getItemCount() - 1;

        for (int position = startPosition; includeLast ? position <= lastPosition : position < lastPosition; position++) {
            if (position == this.getItemCount() - 1) {
                right += this.sideMargin;
            }

            this.layoutItemAt(recycler, left, right, position);
        }
    }

    /**
     * Views still in the map were detached during this pass and not reattached.
     */
    public final void recycleUnused(final @NonNull RecyclerView.Recycler recycler) {
        for (int i = 0; i < this.attachedViews.size(); i++) {
            recycler.recycleView(this.attachedViews.valueAt(i));
        }

        this.attachedViews.clear();
    }

    public final void setScale(float scale) {
        this.scale = scale <= 0.5F ? 0.5F : scale;
    }

    /**
     * Half the width left over by scale, used on each side; scale 0.8 on width 1000 gives 100 px
     * margins around an 800 px page.
     */
    public final void computeScaleMargin() {
        this.scaleMargin = (1.0F - this.scale) / 2f;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * An empty adapter removes and recycles every view. Otherwise, when there are no children yet,
     * item 0 is measured once to find itemHeight and then scrapped; later passes keep that height.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (this.getItemCount() == 0) {
            this.removeAndRecycleAllViews(recycler);
            return;
        }

        if (this.getChildCount() == 0) {
            final View scrap = recycler.getViewForPosition(0);
            this.addView(scrap);
            this.measureChildWithMargins(scrap, 0, 0);

            this.itemHeight = this.getDecoratedMeasuredHeight(scrap);
            this.detachAndScrapView(scrap, recycler);
        }

        this.detachAndScrapAttachedViews(recycler);
        // These must be set before layoutItems, which places and measures every page with them.
        this.itemWidth = (int) (this.getWidth() * this.scale);
        this.sideMargin = (int) (this.getWidth() * this.scaleMargin);

        this.measureWidthSpec = View.MeasureSpec.makeMeasureSpec(this.itemWidth, View.MeasureSpec.EXACTLY); // it will be in the same size for all page
        this.measureHeightSpec = View.MeasureSpec.makeMeasureSpec(this.getHeight(), View.MeasureSpec.EXACTLY);

        this.layoutItems(recycler);
    }

    /**
     * With fewer than two children or items nothing moves. The returned dx tells RecyclerView how
     * far the content really moved, so a clamped value stops the scroll at an edge.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (this.getChildCount() <= 1 || this.getItemCount() <= 1) {
            return 0;
        }

        this.layoutItems(recycler);

        dx = this.clampScrollDistance(dx);
        this.offsetChildrenHorizontal(-dx);

        return dx;
    }

    /**
     * Passing sideMargin as the offset makes the target stop at sideMargin, matching
     * fillCenterView. currentPosition changes when the scroll starts, so layout passes during it
     * fill around the target.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        if (!this.needsSmoothScroll(position)) {
            return;
        }

        LinearSmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext(), this.sideMargin);
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
        this.currentPosition = position;
    }

    public final void cacheChildViews() {
        this.attachedViews.clear();

        for (int i = 0, size = this.getChildCount(); i < size; i++) {
            View view = this.getChildAt(i);
            int position = this.getPosition(view);
            this.attachedViews.put(position, view);
        }
    }

    /**
     * A different target always needs a scroll. For the current position, scroll is width / 2
     * minus half the view's right edge, e.g. 1000 / 2 - 1000 / 2 = 0, so no scroll. If that view
     * is not laid out, it returns false.
     */
    public final boolean needsSmoothScroll(int targetPosition) {
        View targetView = null;
        int scroll = 0;

        if (targetPosition == this.currentPosition) {
            targetView = this.findViewByPosition(targetPosition);
        }

        if (targetView != null) {
            scroll = this.getWidth() / 2 - this.getDecoratedRight(targetView) / 2;
        }

        return this.currentPosition != targetPosition || scroll != 0;
    }

    /**
     * Detached rather than removed, so layoutItemAt can reattach them without a new bind or
     * layout.
     */
    public final void detachCachedViews() {
        for (int i = 0; i < this.attachedViews.size(); i++) {
            this.detachView(this.attachedViews.valueAt(i));
        }
    }
}
