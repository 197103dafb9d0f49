/*
 * Shows the premium offer as horizontally paging slides above a shared buy panel, and reports the
 * screen and its paywall type to analytics. Callers build the launch intent with get, which
 * carries the starting slide and a child id. onCreate binds the layout, then setupSlides builds
 * the pager from those extras and scrolls to the requested slide. A slide can expand one view to
 * fill the root layout through an animated scene change, and collapse back to the slide list.
 * slideIndex is set once from the launch extra and decides the paywall type sent with each
 * purchase-screen event.
 */
package com.gartavio.android.activity.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import androidx.transition.AutoTransition;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.gartavio.android.R;
import com.gartavio.android.adapter.GoldSlideAdapter;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.databinding.GoldSliderActivityBinding;
import com.gartavio.android.extras.SnapListener;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.view.PartialBuyView;
import com.gartavio.android.view.gold.MontessoriGoldView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class GoldActivity extends PurchaseActivity {

    public static final String PARAM_CHILD_ID = "PARAM_CHILD_ID";

    public static final int SLIDE_GOLD = 0;
    public static final int SLIDE_MONTESSORI = 1;
    public static final int SLIDE_STICKERS = 2;
    public static final int SLIDE_MULTI_PHOTO = 3;
    public static final int SLIDE_PROFILES = 4;

    public GoldSliderActivityBinding binding;
    public int slideIndex = SLIDE_GOLD;

    /**
     * Fade and bounds changes play together over 200 ms on an accelerating curve. The same
     * instance is reused for every expand and collapse.
     */
    public Transition sceneTransition = new AutoTransition()
            .addTransition(new Fade())
            .addTransition(new ChangeBounds())
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .setDuration(200L)
            .setInterpolator(new AccelerateInterpolator());

    /**
     * A child id of 0 counts as no child id, so resolveChildId falls back to the last child id
     * stored in preferences.
     */
    @NonNull
    public static Intent get(@NonNull Context context, @Slide int index) {
        Intent intent = new Intent(context, GoldActivity.class);
        intent.putExtra("PARAM_SLIDE_ID", index);
        intent.putExtra(PARAM_CHILD_ID, 0);
        return intent;
    }

    @NonNull
    public static Intent get(@NonNull Context context, @Slide int index, int childId) {
        Intent intent = new Intent(context, GoldActivity.class);
        intent.putExtra("PARAM_SLIDE_ID", index);
        intent.putExtra(PARAM_CHILD_ID, childId);
        return intent;
    }

    @Override
    public boolean isABCTest() {
        return false;
    }

    @StringRes
    @Override
    public int getAnalyticsScreenName() {
        return R.string.screen_name_premium_account;
    }

    @NonNull
    @Override
    public PartialBuyView getPartialBuyView() {
        return binding.partialBuyView;
    }

    @Override
    public HashMap<String, String> getPayWallInfo() {
        UserAccount userAccount = PreferenceManager.getInstance(this).getUserAccount();

        HashMap<String, String> map = new HashMap<>();
        map.put("UserId", String.valueOf(userAccount.getId()));
        map.put("type", getPaywallType());
        return map;
    }

    @LayoutRes
    @Override
    public int getScreenResource() {
        return R.layout.ac_gold_slider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before the superclass onCreate, so getPartialBuyView and
        // getBinding, which both read it, return a set binding to any base-class setup that runs
        // there.
        binding = DataBindingUtil.setContentView(this, getScreenResource());
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.gold_status_is));

        setupSlides();

        binding.partialBuyView.setDiscountColor(R.color.white);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart, so the analytics screen name is already set. The event's
        // paywall info depends on slideIndex, which setupSlides fixed during onCreate.
        trackPurchaseScreen();
    }

    @Override
    public ViewDataBinding getBinding() {
        return binding;
    }

    public static void transitionToView(@NonNull GoldActivity activity, @NonNull View view, boolean expand) {
        activity.showExpandedView(view, expand);
    }

    /**
     * The scene makes the given view the only content of rootLayout and animates the change with
     * sceneTransition. Expanding passes a slide's view and collapsing passes rvSlides back. The
     * page indicator is visible only when collapsed.
     */
    public final void showExpandedView(@NonNull View view, boolean expand) {
        final Scene newScene = new Scene(binding.rootLayout, view);
        TransitionManager.go(newScene, sceneTransition);
        binding.pagerIndicator.setVisibility(expand ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the profiles slide maps to "forms"; every other index, including an unexpected one,
     * yields "premium". slideIndex changes only in setupSlides, so swiping to another slide does
     * not change this value.
     */
    public final String getPaywallType() {
        String paywallType;

        if (slideIndex == SLIDE_PROFILES) {
            paywallType = "forms";
        } else {
            paywallType = "premium";
        }
        return paywallType;
    }

    /**
     * PagerSnapHelper stops the horizontal list on one slide per fling. SnapListener is given the
     * snap helper and selectIndicator so the indicator can follow the snapped slide.
     */
    public final void setupSlides() {
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.rvSlides);

        final GoldSlideAdapter adapter = new GoldSlideAdapter(new MontessoriGoldView.ExpandListener() {
            @Override
            public void onExpanded(@NonNull View view) {
                transitionToView(GoldActivity.this, view, true);
            }

            @Override
            public void onCollapsed() {
                transitionToView(GoldActivity.this, binding.rvSlides, false);
            }

        }, resolveChildId());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        binding.rvSlides.setLayoutManager(layoutManager);
        binding.rvSlides.setAdapter(adapter);
        binding.rvSlides.addOnScrollListener(new SnapListener(this::selectIndicator, snapHelper));

        // One indicator per adapter item, so the indicator count matches the number of slides.
        binding.pagerIndicator.setPageIndicators(adapter.getItemCount());

        // Without extras, slideIndex stays SLIDE_GOLD and no scroll happens. A missing slide extra
        // reads as 0, which is also the gold slide. For get(context, SLIDE_STICKERS) the list
        // smooth-scrolls to position 2.
        final Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            slideIndex = extras.getInt("PARAM_SLIDE_ID", 0);
            binding.rvSlides.smoothScrollToPosition(slideIndex);
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent extra and an explicit 0 both fall
     * back to the preference value. For example, get(context, SLIDE_GOLD) always uses the last
     * stored child id.
     */
    public final int resolveChildId() {
        Intent intent = getIntent();
        int childId;
        if (intent != null && intent.getExtras() != null &&
                intent.getExtras().getInt(PARAM_CHILD_ID) != 0) {
            childId = intent.getExtras().getInt(PARAM_CHILD_ID);
        } else {
            childId = PreferenceManager.getInstance(this).getLastChildId();
        }
        return childId;
    }

    private void selectIndicator(int index) {
        binding.pagerIndicator.updateIndicatorSelection(index);
    }

    public final void trackPurchaseScreen() {
        final AnalyticsManager analyticsManager = AnalyticsManager.get();
        analyticsManager.track(EventFactory.purchaseScreen(getFirstProduct(), getSecondProduct(), getPayWallInfo()));
    }

    /**
     * Source-retention IntDef: it lets lint check that slide arguments are one of these five
     * constants and leaves nothing at runtime.
     */
    @IntDef({SLIDE_GOLD, SLIDE_MONTESSORI, SLIDE_STICKERS, SLIDE_MULTI_PHOTO, SLIDE_PROFILES})
    @Retention(RetentionPolicy.SOURCE)

    public @interface Slide {
    }
}
