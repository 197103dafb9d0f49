/*
 * Lays out one plain View per page in a centred horizontal LinearLayout and marks the current page
 * with a selected drawable and animator. Sizes, drawables and animators come from the
 * PagerIndicator XML attributes, and applyDefaults fills any left at zero. A selection change
 * plays the selected animator on the new dot and the unselected animator on the old one, then
 * records the new position in mCurrentPosition. Subclasses override init, setPageIndicators,
 * updateIndicatorDrawable and updateIndicatorSelection to replace the child views with their own.
 */
package com.gartavio.pagerlayoutmanager.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.pagerlayoutmanager.R;

public class PagerIndicator extends LinearLayout {

    //default parameters
    public static final int defaultAnimatorRes = R.animator.animator_alpha_in;
    public static final int defaultDrawableRes = R.drawable.shape_oval_white;

    //settings
    public int mDrawableSelected = 0;
    public int mDrawableUnselected = 0;

    public int mAnimatorRes = defaultAnimatorRes;
    /**
     * Zero means there is no separate out animator, so createUnselectedAnimator reverses the in
     * animator instead.
     */
    public int mAnimatorReverseRes = 0;
    public Animator mAnimatorSelected;
    public Animator mAnimatorUnselected;

    /**
     * Sizes are in dp and are converted to pixels with dpiToPx wherever views are sized.
     */
    public int mIndicatorHeight = 6;
    public int mIndicatorWidth = 6;
    public int mIndicatorMargin = 4;

    //current position of indicator
    public int mCurrentPosition = 0;

    public PagerIndicator(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public PagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Init and apply all parameters from xml, configure new instance
     * @param context - context
     * @param attrs - attributes from layout
     */
    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        TypedArray typedArray;
        // Sizes are read as plain integers in dp, not as dimension values. The array is recycled
        // in the finally block even when a read throws.
        typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PagerIndicator, 0, 0);
        try {
            mIndicatorHeight = typedArray.getInt(R.styleable.PagerIndicator_pi_height, 6);
            mIndicatorWidth = typedArray.getInt(R.styleable.PagerIndicator_pi_width, 6);
            mIndicatorMargin = typedArray.getInt(R.styleable.PagerIndicator_pi_margin, 4);
            mDrawableSelected = typedArray.getResourceId(R.styleable.PagerIndicator_pi_selected_res, 0);
            mDrawableUnselected = typedArray.getResourceId(R.styleable.PagerIndicator_pi_regular_res, 0);
            mAnimatorRes = typedArray.getResourceId(R.styleable.PagerIndicator_pi_animator_in, defaultAnimatorRes);
            mAnimatorReverseRes = typedArray.getResourceId(R.styleable.PagerIndicator_pi_animator_out, 0);
        } finally {
            typedArray.recycle();
        }
        applyDefaults();
    }

    /**
     * if some param has not been set in xml, it will be set to default
     */
    public final void applyDefaults() {
        // A zero value counts as unset, so an attribute explicitly set to 0 also falls back to the
        // default.
        if (mIndicatorHeight == 0) {
            mIndicatorHeight = 6;
        }
        if (mIndicatorWidth == 0) {
            mIndicatorWidth = 6;
        }
        if (mIndicatorMargin == 0) {
            mIndicatorMargin = 4;
        }

        if (mDrawableSelected == 0) {
            mDrawableSelected = defaultDrawableRes;
        }
        if (mDrawableUnselected == 0) {
            mDrawableUnselected = defaultDrawableRes;
        }

        if(mAnimatorRes == 0) {
            mAnimatorRes = defaultAnimatorRes;
        }

        // Animators are built last so they use the final mAnimatorRes after the defaulting above.
        mAnimatorSelected = createSelectedAnimator();
        mAnimatorUnselected = createUnselectedAnimator();
    }

    /**
     * Try to set all params programmatically
     * @param currentItem current selected item
     * @param animatorRes new animator for transition
     * @param selectedDrawableRes new drawable for current item
     * @param unselectedDrawableRes new drawable for unselected items
     */
    public void updateIndicatorDrawable(int currentItem,
                                          @AnimatorRes int animatorRes,
                                          @DrawableRes int selectedDrawableRes,
                                          @DrawableRes int unselectedDrawableRes) {
        updateDrawableResources(selectedDrawableRes, unselectedDrawableRes);
        updateAnimators(animatorRes);
        // Only the dots that already exist are recoloured. updateIndicatorSelection then returns
        // early if currentItem is already the current position.
        for(int i = 0; i < getChildCount(); i++) {
            View indicator = getChildAt(i);
            indicator.setBackgroundResource(i == currentItem ?
                    selectedDrawableRes : unselectedDrawableRes);
        }
        updateIndicatorSelection(currentItem);
    }

    public void updateDrawableResources(@DrawableRes int selectedDrawableRes, @DrawableRes int unselectedDrawableRes) {
        mDrawableSelected = selectedDrawableRes;
        mDrawableUnselected = unselectedDrawableRes;
    }

    public void updateAnimators(@AnimatorRes int animatorRes) {
        // mAnimatorReverseRes is kept, so a custom out animator stays in use after the in animator
        // changes.
        mAnimatorRes = animatorRes;
        mAnimatorSelected = createSelectedAnimator();
        mAnimatorUnselected = createUnselectedAnimator();
    }

    @NonNull
    public final Animator createSelectedAnimator() {
        return generateAnimator(mAnimatorRes);
    }

    @NonNull
    public final Animator createUnselectedAnimator () {
        return mAnimatorReverseRes == 0 ? generateReversedAnimator(mAnimatorRes)
                : generateAnimator(mAnimatorReverseRes);
    }

    /**
     * Initializing of indicators at first appearance
     *
     * @param numberOfPage number of pages throw view pager
     */
    public void setPageIndicators(int numberOfPage) {
        // Old dots are removed and the selection resets to 0, so calling this again rebuilds the
        // row from scratch.
        removeAllViews();
        mCurrentPosition = 0;
        for (int i = 0; i < numberOfPage; i++) {
            // Only the first dot starts selected, matching mCurrentPosition reset to 0.
            addIndicator(i==0);
        }
    }


    /**
     * Adding indicator to layout
     *
     */
    public final void addIndicator(boolean isActiveIndicator) {

        View indicator = new View(getContext());
        indicator.setBackgroundResource(isActiveIndicator ? mDrawableSelected : mDrawableUnselected);
        // addView creates LinearLayout params of the given pixel size, and the margins are then
        // set on those same params. Half the margin on each side puts one full margin between
        // neighbours: 4 dp gives 2 + 2.
        addView(indicator, dpiToPx(mIndicatorWidth), dpiToPx(mIndicatorHeight));
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        int margin = dpiToPx(mIndicatorMargin);
        params.setMargins(margin/2,0,margin/2,0);
        // The unselected animator is one shared instance. Each new dot restarts it, which ends the
        // run on the previous dot at its final values.
        animateIndicator(isActiveIndicator ? mAnimatorSelected : mAnimatorUnselected, indicator, isActiveIndicator);
    }

    public void updateIndicatorSelection(int selectedItem) {
        if(isCurrentItem(selectedItem)) {
            return;
        }

        // getChildAt returns null for an index out of range, and animateIndicator then skips that
        // dot.
        View selectedIndicator = getChildAt(selectedItem);
        View unselectedIndicator = getChildAt(mCurrentPosition);

        animateIndicator(mAnimatorSelected, selectedIndicator, true);
        animateIndicator(mAnimatorUnselected, unselectedIndicator, false);

        mCurrentPosition = selectedItem;
    }

    public boolean isCurrentItem(int item) {
        return item == mCurrentPosition;
    }

    @NonNull
    public Animator generateAnimator(@AnimatorRes int animRes) {
        // Inflates a new Animator on every call, so each caller gets its own instance.
        return AnimatorInflater.loadAnimator(getContext(), animRes);
    }

    @NonNull
    public Animator generateReversedAnimator(@AnimatorRes int animRes) {
        Animator animator = generateAnimator(animRes);
        // Plays the loaded animation backwards without a separate resource.
        animator.setInterpolator(new ReverseInterpolator());
        return animator;
    }

    public void animateIndicator(@NonNull Animator newAnimator, @Nullable View view,  boolean isSelected) {
        if(view != null) {
            view.clearAnimation();
            // end() jumps the current target to its final values, so a dot that is still animating
            // is not left half-way when the animator moves to another view.
            if(newAnimator.isRunning()) {
                newAnimator.end();
                newAnimator.cancel();
            }
            // The background is set before the animation starts, so the dot shows its new state
            // for the whole run.
            view.setBackgroundResource(isSelected ? mDrawableSelected : mDrawableUnselected);
            newAnimator.setTarget(view);
            newAnimator.start();
        }
    }

    public class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float v) {
            // Maps input fraction v to 1 - v, so 0.25 becomes 0.75 and the animation runs from its
            // end to its start.
            return Math.abs(1.0f - v);
        }
    }

    public int dpiToPx(int dpi) {
        // Multiplies by the display density and rounds: 6 dp becomes 12 px at density 2.0 and 9 px
        // at 1.5.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, getResources().getDisplayMetrics());
        return  Math.round(px);
    }


}
