/*
 * RecyclerView for a picker that snaps the item nearest the screen center into the middle and
 * highlights it. A scroll listener added in init drives it. With two or fewer items, idle
 * scrolling runs findAndCenter to pick and center the item crossing centerX. With more items, each
 * scroll step resizes the visible images by their distance from center and records the centered
 * one in selectedPosition, and idle scrolling then centers that position. It casts its layout
 * manager to LinearLayoutManager and its adapter to GalleryGenderAdapter, and reports clicks,
 * attachments and selections through OnGalleryItemListener.
 */
package com.gartavio.android.framework.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.utils.DisplayUtils;

@SuppressWarnings("unused")
public class GalleryRecyclerView extends RecyclerView implements RecyclerView.OnChildAttachStateChangeListener {

    public OnGalleryItemListener itemListener;
    /**
     * Stays -1 until an item is centered; computeItemSize updates it during scrolling, and center
     * and centerColorItem update it when snapping.
     */
    public int selectedPosition = -1;
    /**
     * Last computed centering offset, returned again when computeOffset finds no child.
     */
    public int scrollOffset;
    /**
     * Half the display width in pixels, set in init; centering is measured against the screen, not
     * against this view's own bounds.
     */
    public int centerX;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static void centerSelected(GalleryRecyclerView galleryRecyclerView, LinearLayoutManager layoutManager, GalleryGenderAdapter adapter) {
        galleryRecyclerView.findAndCenter(layoutManager, adapter);
    }

    public static int getSelectedPosition(GalleryRecyclerView galleryRecyclerView) {
        return galleryRecyclerView.selectedPosition;
    }

    public static void applyScrollSelection(GalleryRecyclerView galleryRecyclerView, LinearLayoutManager layoutManager) {
        galleryRecyclerView.updateVisibleItems(layoutManager);
    }

    /**
     * padding is used as a child index. The offset is half the parent's visible size minus half
     * that child's size, which is the value scrollToPositionWithOffset needs to center the child:
     * a 1080 px visible width and a 400 px child give 340. When the view is not visible on screen,
     * its own width or height is used instead.
     */
    public final int computeOffset(int orientation, int padding) {
        View view = getChildAt(padding);
        if (view == null) return scrollOffset;

        Rect rParent = new Rect();
        boolean visible = getGlobalVisibleRect(rParent);
        if (visible) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                scrollOffset = (rParent.width() / 2) - (view.getWidth() / 2);
            } else {
                scrollOffset = (rParent.height() / 2) - (view.getHeight() / 2);
            }
        } else {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                scrollOffset = (getWidth() / 2) - (view.getWidth() / 2);
            } else {
                scrollOffset = (getHeight() / 2) - (view.getHeight() / 2);
            }
        }

        return scrollOffset;
    }

    /**
     * a is the distance as a whole percentage of centerX, because the division is done in integers
     * before widening to float. For an item that is not centered, centerX 540 and diff 270 give a
     * = 50 and scale 0.5; any diff beyond centerX gives 1.
     */
    public final float computeScale(int diff, boolean isVisible) {
        float scale;

        if (diff > centerX) {
            return 1;
        }
        float a = (diff * 100) / centerX;

        if (isVisible) {
            if (a > 0.1f && a < 0.24f) {
                scale = a - 0.1f;
                return scale;
            }
            return 0;
        }

        scale = a / 100;
        return scale;
    }

    /**
     * Distance from centerX to the child's nearer edge plus half the child's width; it is 0 when
     * the child is not laid out or both edges are equally far. Example: centerX 540, left 400 and
     * right 700 give 140 + 150 = 290.
     */
    public final int computeDistanceFromCenter(int viewPosition) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        View child = layoutManager.findViewByPosition(viewPosition);
        if (child == null) {
            return 0;
        }

        int diff = 0;

        int leftDiff = Math.abs(centerX - (child.getLeft()));
        int rightDiff = Math.abs(centerX - (child.getRight()));

        if (rightDiff < leftDiff) {
            diff = rightDiff + (child.getWidth() / 2);
        } else if (leftDiff < rightDiff) {
            diff = leftDiff + (child.getWidth() / 2);
        }

        return diff;
    }

    /**
     * Size in the unit later passed to dpiToPx: 56 minus up to 24 scaled, so 56 at scale 0, 32 at
     * scale 1 and 44 at scale 0.5. Calling it also records the item as selected when it spans
     * centerX.
     */
    public final int computeItemSize(View view, int position) {
        int diff = computeDistanceFromCenter(position);
        boolean isVisible = isViewCentered(view);

        if (isVisible) {
            this.selectedPosition = position;
        }
        return (int) (28 * 2 - (computeScale(diff, isVisible) * 24));
    }

    /**
     * When no holder is laid out at this position the lookup throws, and a new detached View is
     * returned instead.
     */
    public final View findViewAtPosition(int position) {
        View view = new View(getContext());
        try {
            view = getViewHolder(position).itemView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public final ViewHolder getViewHolder(int viewPosition) {
        RecyclerView.ViewHolder holder = findViewHolderForLayoutPosition(viewPosition);
        if (holder != null) {
            return (ViewHolder) holder;
        }
        return null;
    }

    /**
     * True when the view's horizontal span contains centerX, with the edges included.
     */
    public final boolean isViewCentered(@NonNull View view) {
        final int vLeft = view.getLeft();
        final int vRight = view.getRight();

        return vLeft <= centerX && vRight >= centerX;
    }

    /**
     * Runs before center replaces selectedPosition, so with two or fewer items it dims the
     * previously selected view. With more items, each other visible laid-out item is dimmed after
     * computeItemSize runs for it, which can also move selectedPosition.
     */
    public final void resetOtherItems(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        GalleryGenderAdapter adapter = (GalleryGenderAdapter) getAdapter();
        if (adapter.getItemCount() <= 2) {
            View view = layoutManager.findViewByPosition(selectedPosition);
            adapter.removeSelection(view, selectedPosition);
        } else {
            int g0 = layoutManager.findFirstVisibleItemPosition();
            int g2 = layoutManager.findLastVisibleItemPosition();

            for (int i = g0; i <= g2; i++) {
                if (i == position) {
                    continue;
                }

                View child = layoutManager.findViewByPosition(i);
                if (child == null) {
                    continue;
                }

                resizeItem(layoutManager, position, computeItemSize(child, i));
                adapter.removeSelection(child, i);
            }
        }
    }

    /**
     * Falls back to the current selection when no visible item spans centerX, then clamps the
     * result into 0..count-1; with an empty adapter the clamp yields 0.
     */
    public final void findAndCenter(LinearLayoutManager layoutManager, GalleryGenderAdapter adapter) {
        int position = selectedPosition;

        int g0 = layoutManager.findFirstVisibleItemPosition();
        int g2 = layoutManager.findLastVisibleItemPosition();

        for (int i = g0; i <= g2; i++) {
            if (getViewHolder(i) == null) {
                continue;
            }

            View child = findViewAtPosition(i);
            if (isViewCentered(child)) {
                position = i;
                break;
            }
        }

        if (position > getAdapter().getItemCount() - 1) {
            position = getAdapter().getItemCount() - 1;
        }

        if (position < 0) {
            position = 0;
        }

        center(adapter, position);
    }

    /**
     * The order matters: the reset uses the old selectedPosition before it is replaced, the scroll
     * brings childPosition to center, and the listener gets startMode true before the item is
     * highlighted and recorded.
     */
    public void center(GalleryGenderAdapter adapter, int childPosition) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        resetOtherItems(childPosition);
        int offset = computeOffset(layoutManager.getOrientation(), 0);
        layoutManager.scrollToPositionWithOffset(childPosition, offset);
        if (itemListener != null) {
            itemListener.onItemSelected(childPosition, true);
        }
        adapter.addSelection(layoutManager.findViewByPosition(childPosition), childPosition);
        selectedPosition = childPosition;
    }

    /**
     * Same as center but without resetOtherItems. The idle handler for more than two items calls
     * it with the position that computeItemSize recorded while scrolling.
     */
    public void centerColorItem(int childPosition) {
        GalleryGenderAdapter adapter = (GalleryGenderAdapter) getAdapter();
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        int offset = computeOffset(layoutManager.getOrientation(), 0);
        layoutManager.scrollToPositionWithOffset(childPosition, offset);

        if (itemListener != null) {
            itemListener.onItemSelected(childPosition, true);
        }
        adapter.addSelection(layoutManager.findViewByPosition(childPosition), childPosition);
        selectedPosition = childPosition;
    }

    /**
     * Called on each scroll step when there are more than two items: it resizes every visible
     * image and reports each centered one with startMode false.
     */
    public final void updateVisibleItems(LinearLayoutManager layoutManager) {
        GalleryGenderAdapter adapter = (GalleryGenderAdapter) getAdapter();

        int g0 = layoutManager.findFirstVisibleItemPosition();
        int g2 = layoutManager.findLastVisibleItemPosition();

        for (int i = g0; i <= g2; i++) {
            if (getViewHolder(i) == null) {
                continue;
            }

            View child = findViewAtPosition(i);
            if (child == null) {
                continue;
            }

            resizeItem(layoutManager, i, computeItemSize(child, i));

            if (isViewCentered(child)) {
                if (itemListener != null) {
                    itemListener.onItemSelected(i, false);
                }
                adapter.addSelection(layoutManager.findViewByPosition(i), i);
            }
        }

    }

    /**
     * Clamps position into the adapter range and, when that item is laid out, makes its first
     * child a square of the given size converted through DisplayUtils.dpiToPx. The item root must
     * be a FrameLayout whose first child is an ImageView.
     */
    public final void resizeItem(LinearLayoutManager layoutManager, int position, int size) {
        if (position > getAdapter().getItemCount() - 1) {
            position = getAdapter().getItemCount() - 1;
        }

        if (position < 0) {
            position = 0;
        }

        FrameLayout parent = (FrameLayout) layoutManager.findViewByPosition(position);
        if (parent != null) {
            ImageView view = (ImageView) parent.getChildAt(0);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = DisplayUtils.dpiToPx(getContext(), size);
            layoutParams.height = DisplayUtils.dpiToPx(getContext(), size);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs from the constructor, before any adapter or layout manager is set; the listeners it
     * adds cast to both only when scroll events arrive.
     */
    public final void init() {
        centerX = getContext().getResources().getDisplayMetrics().widthPixels / 2;

        addOnChildAttachStateChangeListener(this);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                GalleryGenderAdapter adapter = (GalleryGenderAdapter) getAdapter();
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

                // Two or fewer items snap by searching for the item at centerX; more items snap to
                // the position tracked during scrolling.
                if (adapter.getItemCount() <= 2 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    centerSelected(GalleryRecyclerView.this, layoutManager, adapter);
                }

                if (adapter.getItemCount() > 2 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = getSelectedPosition(GalleryRecyclerView.this);
                    centerColorItem(position);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                GalleryGenderAdapter adapter = (GalleryGenderAdapter) getAdapter();

                if (adapter.getItemCount() > 2) {
                    applyScrollSelection(GalleryRecyclerView.this, layoutManager);
                }

            }
        });
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // The tag is cast to int, so only child views tagged with an Integer position can be
        // reported.
        if (view.getTag() != null && itemListener != null) {
            itemListener.onItemsAdded(view, (int) view.getTag());
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
    }

    public void setOnItemSelected(OnGalleryItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * onItemClicked comes from the adapter's holders; onItemSelected gets startMode true when a
     * centering snap completes and false for items passing centerX mid-scroll.
     */
    public interface OnGalleryItemListener {
        void onItemClicked(int position);
        void onItemsAdded(View view, int position);
        void onItemSelected(int position, boolean startMode);
    }
}
