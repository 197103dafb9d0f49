package com.gartavio.android.activity;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gartavio.android.AppIntroBinding;
import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.adapter.IntroSlidesAdapter;
import com.gartavio.android.extras.GartavioUnauthorizedActivity;
import com.gartavio.android.fragment.intro.IntroDiaryFragment;
import com.gartavio.android.fragment.intro.IntroFragment;
import com.gartavio.android.framework.AppInstallation;

/**
 * The onboarding shown on first launches: six slides over a background that blends from one
 * slide's colour to the next, animated or static as the install's A/B group says. "Next" pages on;
 * on the last slide it leads to sign-in, after which the intro can be skipped.
 */
public class AppIntroActivity extends GartavioUnauthorizedActivity {

    public AppIntroBinding binding;
    public IntroSlidesAdapter adapter;
    /**
     * One background colour per slide, indexed by pager position.
     */
    public int[] colors;

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position 1 at offset 0.25 gives a colour a quarter of the way from colors[1] to
            // colors[2]. The last slide has no next colour and keeps its own.
            int color = colors[position];
            if (position < colors.length - 1) {
                color = (int) argbEvaluator.evaluate(positionOffset, colors[position], colors[position + 1]);
            }
            binding.getRoot().setBackgroundColor(color);
        }

        @Override
        public void onPageSelected(int position) {
            binding.pagerIndicator.updateIndicatorSelection(position);
            updateNextButton(position);
            updateSlideAnimations();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.ac_app_intro);

        adapter = new IntroSlidesAdapter(getSupportFragmentManager());
        colors = IntroSlidesAdapter.colors(this);

        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(pageChangeListener);
        binding.pagerIndicator.setPageIndicators(adapter.getCount());
        // Sets the first slide's colour and button text before any page event fires.
        binding.getRoot().setBackgroundColor(colors[0]);
        updateNextButton(0);

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    public final void onNextClicked() {
        // Captured so the delayed page change still moves to the slide after the one shown when
        // Next was tapped.
        final int current = binding.pager.getCurrentItem();
        // On the last slide Next ends the intro instead of paging.
        if (current >= adapter.getCount() - 1) {
            finishIntro();
            return;
        }

        IntroFragment slide = getCurrentSlide();
        // Without a view or with the static A/B group there is no card animation to wait for.
        if (slide instanceof IntroDiaryFragment && slide.getView() != null
                && AppInstallation.get(this).canShowIntroAnimation()) {
            // The diary cards fly out first; the pager moves on once the last card is gone.
            IntroDiaryFragment diary = (IntroDiaryFragment) slide;
            diary.setOnAnimationCompletedListener(new IntroDiaryFragment.OnAnimationCompletedListener() {
                @Override
                public void onAnimationCompleted() {
                    binding.pager.setCurrentItem(current + 1);
                }
            });
            diary.startOutAnimation();
        } else {
            binding.pager.setCurrentItem(current + 1);
        }
    }

    public final void finishIntro() {
        // Set before leaving, so DispatchActivity.openSignIn later goes straight to sign-in.
        AppInstallation.get(this).canSkipIntro(true);
        // Passes on a link saved under RESTORE_INTENT, if Dispatch gave one.
        AppRouter.signIn(this);
        finish();
    }

    public final void updateNextButton(int position) {
        // The last slide's button reads "Start", matching onNextClicked finishing there.
        binding.btnNext.setText(position >= adapter.getCount() - 1 ? R.string.layout_start : R.string.course_info_dialog_next);
    }

    /**
     * The slide the pager shows (the adapter marks it user-visible).
     */
    @Nullable
    public final IntroFragment getCurrentSlide() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IntroFragment && fragment.getUserVisibleHint()) {
                return (IntroFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Slides start their animation (or static picture) only in onResume, so after a page change
     * the new slide is started here and the others are stopped.
     */
    public final void updateSlideAnimations() {
        boolean animated = AppInstallation.get(this).canShowIntroAnimation();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Slides not yet resumed start themselves in their own onResume.
            if (!(fragment instanceof IntroFragment) || fragment.getView() == null || !fragment.isResumed()) {
                continue;
            }
            IntroFragment slide = (IntroFragment) fragment;
            if (slide.getUserVisibleHint()) {
                if (animated) {
                    slide.startAnimation();
                } else {
                    slide.showStaticSlide();
                }
            } else if (animated) {
                slide.stopAnimation();
            }
        }
    }
}
