/*
 * Intro slide that animates a grandparents image and, once that animation ends, a paper plane and
 * a fading path together. The first step is posted to a shared handler and its listener posts the
 * second, so stopAnimation removes both runnables, clears the three views' animations, removes the
 * grandparents background, hides plane and path and cancels the tracked animation. showStaticSlide
 * sets the grandparents drawable and shows plane and path with no motion.
 */
package com.gartavio.android.fragment.intro;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorRes;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.IntroRelativesFragmentBinding;

public class IntroRelativesFragment extends IntroFragment {

    @ColorRes
    public static final int COLOR = R.color.cerulean_background;
    private IntroRelativesFragmentBinding binding;
    /**
     * Only the grandparents animation is stored here; it is the one step with a listener.
     */
    private Animation currentAnimation;
    private Handler handler = new Handler();
    private Runnable grandparentsRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns when detached, so no listener is set and the plane step is never posted.
            if (getActivity() == null) return;
            currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_relatives);
            currentAnimation.setAnimationListener(grandparentsListener);
            // The background is set here because stopAnimation resets it to 0, which removes it.
            binding.ivGrandparents.setBackgroundResource(R.drawable.img_grandparents);
            binding.ivGrandparents.startAnimation(currentAnimation);
        }
    };

    private Runnable planeAndPathRunnable = new Runnable() {
        @Override
        public void run() {
            binding.ivPaperPlane.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_relatives_plane));

            // Fades the path from transparent to opaque: the fade waits 100 ms and lasts 400 ms,
            // so the path is fully opaque 500 ms after this runs, and setFillAfter keeps it
            // opaque.
            AlphaAnimation pathAnim = new AlphaAnimation(0.0f, 1.0f);
            pathAnim.setFillAfter(true);
            pathAnim.setStartOffset(100);
            pathAnim.setDuration(400);
            binding.ivPath.startAnimation(pathAnim);
        }
    };

    private Animation.AnimationListener grandparentsListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Posting instead of running inline lets stopAnimation's removeCallbacks drop the
            // plane step while it is still queued.
            handler.post(planeAndPathRunnable);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_intro_relatives, container, false);
        return binding.getRoot();
    }

    @Override
    public void showStaticSlide() {
        binding.ivGrandparents.setBackgroundResource(R.drawable.img_grandparents);
        binding.ivPaperPlane.setVisibility(View.VISIBLE);
        binding.ivPath.setVisibility(View.VISIBLE);
    }

    @Override
    public void startAnimation() {
        stopAnimation();
        handler.post(grandparentsRunnable);
    }

    @Override
    public void stopAnimation() {
        handler.removeCallbacks(grandparentsRunnable);
        handler.removeCallbacks(planeAndPathRunnable);

        binding.ivGrandparents.setBackgroundResource(0);
        binding.ivPaperPlane.setVisibility(View.INVISIBLE);
        binding.ivPath.setVisibility(View.INVISIBLE);

        binding.ivGrandparents.clearAnimation();
        binding.ivPaperPlane.clearAnimation();
        binding.ivPath.clearAnimation();

        if (currentAnimation != null) {
            currentAnimation.cancel();
            currentAnimation.setAnimationListener(null);
        }
    }

}
