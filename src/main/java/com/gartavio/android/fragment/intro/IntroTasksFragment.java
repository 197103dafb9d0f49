/*
 * Runs the intro slide in which a boy jumps under a star. startAnimation resets the views and
 * posts starRunnable 150 ms later; when the star animation starts, its listener fades out the
 * static boy, fades in the shadow and starts the jump, so the star drives the timing of the other
 * three views. stopAnimation cancels the pending post and running animations and restores the
 * first frame, while showStaticSlide shows the final frame without any animation.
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
import com.gartavio.android.databinding.IntroTasksFragmentBinding;

public class IntroTasksFragment extends IntroFragment {

    @ColorRes
    public static final int COLOR = R.color.orange_background_intro;

    private IntroTasksFragmentBinding binding;

    private Animation starAnimation;

    /**
     * A Handler made with no arguments is bound to the looper of the thread that constructs the
     * fragment, so starRunnable runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable starRunnable = new Runnable() {
        @Override
        public void run() {
            startStarAnimation();
        }
    };

    private Animation.AnimationListener starAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // All three animations start together when the star starts; the fade-out and fade-in
            // have their own 500 ms offsets, so only the jump moves at once.
            fadeOutBoyStatic();
            fadeInShadow();
            startBoyJumpAnimation();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public IntroTasksFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_intro_task, container, false);
        return binding.getRoot();
    }

    @Override
    public void showStaticSlide() {
        binding.ivBoyStatic.setVisibility(View.INVISIBLE);
        binding.ivBoyJump.setVisibility(View.VISIBLE);
        binding.ivShadow.setVisibility(View.VISIBLE);
        binding.ivStar.setVisibility(View.VISIBLE);
    }

    @Override
    public void startAnimation() {
        // Resetting first means a second call never leaves two star posts queued or an earlier
        // animation still running.
        stopAnimation();
        handler.postDelayed(starRunnable, 150);
    }

    @Override
    public void stopAnimation() {
        // Drops a star start that was posted but has not yet run, so a stop inside the 150 ms
        // delay prevents the animation entirely.
        handler.removeCallbacks(starRunnable);

        //revert view to initial state
        binding.ivBoyStatic.setVisibility(View.VISIBLE);
        binding.ivBoyJump.setVisibility(View.INVISIBLE);
        binding.ivShadow.setVisibility(View.INVISIBLE);
        binding.ivStar.setVisibility(View.INVISIBLE);

        binding.ivBoyStatic.clearAnimation();
        binding.ivBoyJump.clearAnimation();
        binding.ivStar.clearAnimation();

        // starAnimation stays null until the first star run, so a stop before any start only
        // resets visibility.
        if (starAnimation != null) {
            starAnimation.cancel();
            // Detaching the listener means the cancelled instance no longer calls back into this
            // fragment.
            starAnimation.setAnimationListener(null);
        }
    }

    private void fadeOutBoyStatic() {
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        // Fill-after keeps alpha at 0 once finished; without it the static boy would pop back to
        // full opacity.
        anim.setFillAfter(true);
        anim.setDuration(100);
        // Starts 500 ms after the star starts and lasts 100 ms, so the boy is fully hidden by 600
        // ms.
        anim.setStartOffset(500);

        binding.ivBoyStatic.startAnimation(anim);
    }

    private void startBoyJumpAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_boy);
        binding.ivBoyJump.startAnimation(anim);
    }

    private void fadeInShadow() {
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setFillAfter(true);
        anim.setDuration(200);
        // The shadow fades in from 500 ms to 700 ms after the star starts.
        anim.setStartOffset(500);

        binding.ivShadow.startAnimation(anim);
    }

    private void startStarAnimation() {
        // The delayed runnable can fire after the fragment is detached, and loading the animation
        // needs the activity as its context.
        if (getActivity() == null)
            return;

        starAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_star);
        starAnimation.setAnimationListener(starAnimationListener);
        binding.ivStar.startAnimation(starAnimation);
    }
}
