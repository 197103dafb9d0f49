/*
 * Intro slide that swaps a height image and a weight image in one chained pass: each step is a
 * runnable on a shared handler, and the listener of each step's animation posts the next. The
 * order is height out, weight in, weight out, height in, and it ends there because the last
 * listener posts nothing. Each step animates a blurred drawable, and each in step switches to the
 * sharp drawable shortly after it starts. currentAnimation holds the latest step's animation so
 * stopAnimation can detach and cancel it.
 */
package com.gartavio.android.fragment.intro;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorRes;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.IntroProgressFragmentBinding;

public class IntroProgressFragment extends IntroFragment {

    @ColorRes
    public static final int COLOR = R.color.cerulean_background;
    /**
     * Every step replaces it, so it only refers to the most recent animation in the chain.
     */
    private Animation currentAnimation;
    private Handler handler = new Handler();
    private Runnable heightOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning when detached ends the chain here, since only this step's listener posts
            // the later steps.
            if (getActivity() == null) return;

            currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_metrics_out);
            currentAnimation.setAnimationListener(heightOutListener);
            binding.ivHeight.setBackgroundResource(R.drawable.img_height_blur);
            binding.ivHeight.startAnimation(currentAnimation);
        }
    };

    private Runnable weightInRunnable = new Runnable() {
        @Override
        public void run() {
            currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_metrics_in);
            currentAnimation.setAnimationListener(weightInListener);
            binding.ivWeight.setBackgroundResource(R.drawable.img_weight_blur);
            binding.ivWeight.startAnimation(currentAnimation);
        }
    };

    private Runnable weightOutRunnable = new Runnable() {
        @Override
        public void run() {
            currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_metrics_out);
            currentAnimation.setAnimationListener(weightOutListener);
            binding.ivWeight.setBackgroundResource(R.drawable.img_weight_blur);
            binding.ivWeight.startAnimation(currentAnimation);
        }
    };

    private Runnable heightInRunnable = new Runnable() {
        @Override
        public void run() {
            currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_metrics_in);
            currentAnimation.setAnimationListener(heightInListener);
            binding.ivHeight.setBackgroundResource(R.drawable.img_height_blur);
            binding.ivHeight.startAnimation(currentAnimation);
        }
    };

    private Animation.AnimationListener heightOutListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // The next step is posted from onAnimationStart, not onAnimationEnd, so the weight
            // image starts coming in 50 ms after the height image starts going out and the two
            // overlap.
            handler.postDelayed(weightInRunnable, 50);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private Animation.AnimationListener weightInListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // Posted on the root view, not the shared handler; 150 ms after the blurred weight
            // image starts coming in, the sharp drawable replaces it.
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ivWeight.setBackgroundResource(R.drawable.img_weight);
                }
            }, 150);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Holds the weight image for 800 ms after it has come in; with startAnimation at 0 ms
            // and an in animation of length d, weight out starts at about 800 + 50 + d + 800 =
            // 1650 + d ms.
            handler.postDelayed(weightOutRunnable, 800);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private Animation.AnimationListener weightOutListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // As with height out, the height image starts coming back 50 ms after the weight image
            // starts leaving.
            handler.postDelayed(heightInRunnable, 50);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private Animation.AnimationListener heightInListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ivHeight.setBackgroundResource(R.drawable.img_height);
                }
            }, 150);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Assigned in onCreateView; the runnables and listeners declared above read this field when
     * they run, not when they are created.
     */
    private IntroProgressFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_intro_progress, container, false);
        return binding.getRoot();
    }

    @Override
    public void showStaticSlide() {
        binding.ivHeight.setBackgroundResource(R.drawable.img_height);
        binding.ivHeight.setVisibility(View.VISIBLE);
    }

    @Override
    public void startAnimation() {
        stopAnimation();
        // The 800 ms delay holds the sharp height image that stopAnimation just set on screen
        // before the first step.
        handler.postDelayed(heightOutRunnable, 800);
    }

    @Override
    public void stopAnimation() {
        handler.removeCallbacks(heightInRunnable);
        handler.removeCallbacks(weightOutRunnable);
        handler.removeCallbacks(weightInRunnable);
        handler.removeCallbacks(heightOutRunnable);

        // Detaching the listener first keeps clearAnimation and cancel from ending the animation
        // into the next step and restarting the loop.
        if (currentAnimation != null) {
            currentAnimation.setAnimationListener(null);
        }

        // Leaves the height image on its sharp drawable and the weight image hidden, the layout
        // the next start begins from; the height image's visibility is not changed.
        binding.ivHeight.setBackgroundResource(R.drawable.img_height);
        binding.ivWeight.clearAnimation();
        binding.ivHeight.clearAnimation();

        binding.ivWeight.setVisibility(View.INVISIBLE);

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
    }
}
