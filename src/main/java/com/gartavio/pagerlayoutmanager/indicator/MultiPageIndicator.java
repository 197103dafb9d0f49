/*
 * Shows a fixed-width window of visibleCount dots over a RecyclerView of totalCount dots, and
 * scrolls that window as the selection moves. updateIndicatorSelection compares the new position
 * with mCurrentPosition to set scrollDirection. It then either animates the dots in place, slides
 * the window one step when the selection lands on its leading edge, or schedules a slow scroll
 * when the selection jumps outside it. startPosition and endPosition mark the window and are
 * shared with the adapter, which picks a view type and an appear animation for each dot from them.
 * Call setPageIndicators(total, visible) before any selection update, because it creates the
 * layout manager and adapter.
 */
package com.gartavio.pagerlayoutmanager.indicator;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.pagerlayoutmanager.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MultiPageIndicator extends PagerIndicator {

    public static final int DIRECTION_NON = 0;
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_LEFT = 2;

    /**
     * canAnimateIndex only allows the scale animations when the window shows at least this many
     * dots.
     */
    public static final int MINIMUM_ANIMATABLE_ITEM_COUNT = 4;

    //settings
    public int totalCount;
    /**
     * startPosition and endPosition always stay visibleCount - 1 apart: they are set together,
     * shifted together, or one is derived from the other.
     */
    public int visibleCount;
    public int totalWidth;
    public int stepWidth;
    public int startPosition;
    public int endPosition;
    public int scrollDirection = 0;

    //views
    public RecyclerView recyclerView;
    public IndicatorLayoutManager layoutManager;

    //animators
    public Animator scaleDownAnimator;
    public Animator normalAnimator;
    public Animator scaleToAppearAnimator;
    public Animator reversedNormalAnimator;
    public Animator reversedScaleToAppearAnimator;


    public MultiPageIndicator(@NonNull Context context) {
        super(context);
    }

    public MultiPageIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPageIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiPageIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This runs from PagerIndicator's constructor, before this class's field initializers. Giving
     * the animator fields initializers would overwrite what initAnimators assigns here.
     */
    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        super.init(context, attrs);
        @SuppressLint("InflateParams") View v = LayoutInflater.from(getContext()).inflate(R.layout.list_indicators, null, false);
        addView(v);
        initAnimators();
    }


    @Override
    public void setPageIndicators(int totalCount) {
        throw new IllegalStateException("Cannot use this method! Use setPageIndicators(int totalCount, int visibleCount) instead");
    }

    /**
     * totalCount is not checked, so a window wider than the list is accepted as given.
     */
    public void setPageIndicators(int totalCount, int visibleCount) {
        if(visibleCount <= 0) {
            throw new IllegalArgumentException("Visible count cant't be 0!");
        }
        this.totalCount = totalCount;
        this.visibleCount = visibleCount;

        startPosition = 0;
        endPosition = visibleCount-1;

        // Each dot takes its width plus half a margin on each side. With width 6, margin 4 and
        // visibleCount 5 this is (10 * 5 - 2) = 48 dp. At density 2 that is 96 px, so stepWidth is
        // 19 px by integer division.
        totalWidth = dpiToPx((mIndicatorWidth + mIndicatorMargin) * visibleCount - mIndicatorMargin/2);
        stepWidth = totalWidth/visibleCount;

        initRecyclerView();
    }


    /**
     * The RecyclerView comes from the layout inflated in init, so init must have run. Its width is
     * fixed to totalWidth so only the window of dots shows.
     */
    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.rvIndicators);
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The touch listener intercepts every event, so user touches never scroll the dots; only
        // code moves the window.
        recyclerView.addOnItemTouchListener(touchListener);
        layoutManager = new IndicatorLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter<?> adapter = new IndicatorAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void updateIndicatorDrawable(int currentPosition, @AnimatorRes int animatorRes, @DrawableRes int selectedDrawableRes, @DrawableRes int unselectedDrawableRes) {
        updateAnimators(animatorRes);
        updateDrawableResources(selectedDrawableRes, unselectedDrawableRes);
        // findViewByPosition returns null for dots that are not laid out, so only attached dots
        // are reset here. The others take the new drawables when they are bound.
        for(int i = 0; i < layoutManager.getItemCount(); i++) {
            final View indicator = getIndicatorView(i);
            if(indicator != null && i != currentPosition) {
                indicator.setBackgroundResource(unselectedDrawableRes);
            }
        }
        if(currentPosition != mCurrentPosition) {
            updateIndicatorSelection(currentPosition);
        }
    }

    @Override
    public void updateIndicatorSelection(final int position) {
        // Must run while mCurrentPosition still holds the old selection, because the direction
        // comes from comparing the two.
        updateScrollDirection(position);
        if(scrollDirection == DIRECTION_NON) {
            return;
        }
        final int oldStartPosition = startPosition;
        final int oldEndPosition = endPosition;
        // When the selection jumps past either end of the visible window, the list scrolls
        // to the target instead of animating dot by dot.
        final boolean haveToScroll = position > endPosition || position < startPosition;

        // Example: 10 dots, window 0..4, current 2, select 8. Dot 2 is deselected now and the
        // window becomes 5..9. The new dot's selected animation is left to the adapter, which
        // animates the current item when its view attaches.
        if(haveToScroll) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // scrollToIndex reads scrollDirection when this runs, 300 ms later, not when
                    // it is posted.
                    scrollToIndex(position, true);
                }
            }, 300);
            animateIndicator(mAnimatorUnselected, getIndicatorView(mCurrentPosition), false);
            mCurrentPosition = position;
            // The window edge in the scroll direction goes one past the new position, clamped to
            // the list's end, and the other edge follows so the window stays visibleCount wide.
            if(scrollDirection == DIRECTION_RIGHT) {
                endPosition = position >= totalCount-1 ? totalCount -1 : position+1;
                startPosition = endPosition - (visibleCount - 1);
            } else {
                startPosition = position <= 0 ? 0 : position-1;
                endPosition = startPosition + (visibleCount - 1);
            }
            return;
        }



        // Example: window 0..4, current 2, select 4 moving right. Dot 4 is an edge because 4 < 9.
        // Dot 0 plays the reversed normal animator, the list scrolls one step, the window becomes
        // 1..5, and dots 1 and 5 get edge animations.
        animateIndicator(mAnimatorSelected, getIndicatorView(position), true);
        animateIndicator(mAnimatorUnselected, getIndicatorView(mCurrentPosition), false);

        mCurrentPosition = position;

        if(isEdgeIndex(position)) {
            // The edge dots are refreshed directly below, so the idle callback is removed to keep
            // it from animating them a second time.
            recyclerView.removeOnScrollListener(scrollListener);
            setDisappearingToLeftPosition(oldStartPosition);
            setDisappearingToRightPosition(oldEndPosition);
            scrollToIndex(position, false);
            shiftWindow();
            updateEdgeIndicators();
        }
    }

    /**
     * Acts only when moving right: the old start dot leaves on the left and plays its appear
     * animation in reverse. It uses the normal variant at either end of the list or in a small
     * window.
     */
    private void setDisappearingToLeftPosition(int oldPosition) {
        if(scrollDirection == DIRECTION_RIGHT) {
            if(canAnimateIndex(oldPosition)) {
                animateIndicator(reversedScaleToAppearAnimator, getIndicatorView(oldPosition), false);
            } else {
                animateIndicator(reversedNormalAnimator, getIndicatorView(oldPosition), false);
            }
        }
    }

    /**
     * Mirror of the method above: acts only when moving left, for the old end dot that leaves on
     * the right.
     */
    private void setDisappearingToRightPosition(int oldPosition) {
        if(scrollDirection == DIRECTION_LEFT) {
            if(canAnimateIndex(oldPosition)) {
                animateIndicator(reversedScaleToAppearAnimator, getIndicatorView(oldPosition), false);
            } else {
                animateIndicator(reversedNormalAnimator, getIndicatorView(oldPosition), false);
            }
        }
    }

    /**
     * False for the first and last dot, and for every dot when the window is smaller than
     * MINIMUM_ANIMATABLE_ITEM_COUNT.
     */
    public final boolean canAnimateIndex(int index) {
        return index != 0 && index != totalCount - 1 && visibleCount >= MINIMUM_ANIMATABLE_ITEM_COUNT;
    }

    public final void scrollToIndex(int newCenteredIndex, boolean isSlowScroll) {
        // The offset's sign follows the direction, so IndicatorSmoothScroller stops the target one
        // step in from the edge it snaps to. This leaves room for one more dot beyond it.
        int delta = scrollDirection == DIRECTION_LEFT ? -stepWidth : stepWidth;
        // Must precede smoothScrollToPosition, since the scroller reads these values while it
        // computes distances.
        layoutManager.setScrollParameters(scrollDirection, delta, isSlowScroll);
        recyclerView.smoothScrollToPosition(newCenteredIndex);
    }

    public final boolean isEdgeIndex(int index) {
        // Only the edge on the side of travel counts, and only while the window can still move
        // that way. A window already touching 0 or totalCount - 1 never shifts.
        boolean isEndEdge = index == endPosition && endPosition < totalCount -1;
        boolean isStartEdge = index == startPosition && startPosition > 0;
        return   scrollDirection == DIRECTION_RIGHT ? isEndEdge : isStartEdge;
    }

    public final void updateEdgeIndicators() {
        // Both window ends shrink to the scaled-down edge look, or return to normal when scaling
        // is not allowed. A window end that is the current selection is left untouched.
        if(canAnimateIndex(startPosition) && !isCurrentItem(startPosition)) {
            animateIndicator(scaleDownAnimator, getIndicatorView(startPosition), false);
        } else if(!canAnimateIndex(startPosition) && !isCurrentItem(startPosition)) {
            animateIndicator(normalAnimator, getIndicatorView(startPosition), false);
        }
        if(canAnimateIndex(endPosition) && !isCurrentItem(endPosition)) {
            animateIndicator(scaleDownAnimator, getIndicatorView(endPosition), false);
        } else if(!canAnimateIndex(endPosition) && !isCurrentItem(endPosition)) {
            animateIndicator(normalAnimator, getIndicatorView(endPosition), false);
        }
    }


    public final void updateScrollDirection(int newPosition) {
        scrollDirection = newPosition > mCurrentPosition ? DIRECTION_RIGHT :
                newPosition < mCurrentPosition ? DIRECTION_LEFT : DIRECTION_NON;
    }

    public final View getIndicatorView(int position) {
        return layoutManager.findViewByPosition(position);
    }

    public final void shiftWindow() {
        // Callers reach this only after returning early for DIRECTION_NON. Any direction other
        // than right would shift the window left.
        startPosition = scrollDirection == DIRECTION_RIGHT ? startPosition + 1 : startPosition - 1;
        endPosition = scrollDirection == DIRECTION_RIGHT ? endPosition + 1 : endPosition - 1;
    }

    public final void initAnimators() {
        normalAnimator = generateAnimator(R.animator.animator_appear_to_normal);
        // The reversed animators load the same resources but use ReverseInterpolator, so they play
        // those animations backwards.
        reversedNormalAnimator = generateReversedAnimator(R.animator.animator_appear_to_normal);
        scaleDownAnimator = generateAnimator(R.animator.animator_scale_down);
        scaleToAppearAnimator = generateAnimator(R.animator.animator_scale_to_appear);
        reversedScaleToAppearAnimator = generateReversedAnimator(R.animator.animator_scale_to_appear);
    }


    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 0 is the idle scroll state. The edges are refreshed once the scroll settles, and
            // then the listener removes itself, so it fires once per registration.
            if(newState == 0) {
                updateEdgeIndicators();
                MultiPageIndicator.this.recyclerView.removeOnScrollListener(scrollListener);
            }
        }
    };

    public RecyclerView.SimpleOnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }
    };



    public class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ImageView indicator = new ImageView(getContext());
            // Type 1 is the current dot; other types start with the unselected drawable.
            indicator.setBackgroundResource(viewType == 1 ? mDrawableSelected : mDrawableUnselected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpiToPx(mIndicatorWidth),
                    dpiToPx(mIndicatorHeight));
            int margin = dpiToPx(mIndicatorMargin);
            params.setMargins(margin / 2, margin, margin / 2, margin);
            indicator.setLayoutParams(params);
            return new RecyclerView.ViewHolder(indicator) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Recycled views may carry scale left by the edge animators, so binding resets the
            // scale to 1 along with the background.
            holder.itemView.setBackgroundResource(isCurrentItem(position) ? mDrawableSelected : mDrawableUnselected);
            holder.itemView.setScaleX(1f);
            holder.itemView.setScaleY(1f);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            // A dot of type 0 attaches without an animation. The current dot gets the selected
            // animation, and a leading edge dot gets the scale-to-appear or normal animation,
            // chosen by canAnimateIndex.
            switch (getItemViewType(holder.getAdapterPosition())) {
                case 1:
                    animateIndicator(mAnimatorSelected, holder.itemView, true);
                    break;
                case 2:
                    if(canAnimateIndex(holder.getAdapterPosition())) {
                        animateIndicator(scaleToAppearAnimator, holder.itemView, false);
                    } else {
                        animateIndicator(normalAnimator, holder.itemView, false);
                    }
                    break;
            }

        }

        @Override
        public int getItemViewType(int position) {
            if(isCurrentItem(position)) {
                return 1;
            }
            // With no direction yet, both window ends count as edges. Once scrolling, only the
            // edge on the side of travel does.
            if((isEndEdge(position) || isStartEdge(position))) {
                return 2;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return totalCount;
        }

        public final boolean isStartEdge(int position) {
            return position == startPosition && (scrollDirection == DIRECTION_LEFT || scrollDirection == DIRECTION_NON);
        }

        public final boolean isEndEdge(int position) {
            return position == endPosition && (scrollDirection == DIRECTION_RIGHT || scrollDirection == DIRECTION_NON);
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollDirection {}

}
