/*
 * Intro slide that reveals one community image with an XML animation; stopAnimation leaves the
 * image invisible, and it becomes visible only when the posted runnable runs. startAnimation and
 * stopAnimation share the handler and the runnable, so a stop drops a start that has not run yet.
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
import com.gartavio.android.databinding.IntroCommunityViewBinding;

public class IntroCommunityFragment extends IntroFragment {

    @ColorRes
    public static final int COLOR = R.color.purple_background_intro;
    private IntroCommunityViewBinding binding;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the runnable
     * runs on that thread once its queued work is done.
     */
    private Handler handler = new Handler();
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns when the fragment is detached, leaving the image as stopAnimation left it,
            // invisible.
            if (getActivity() == null) return;

            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_community);
            binding.ivCommunity.setVisibility(View.VISIBLE);
            binding.ivCommunity.startAnimation(animation);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_intro_community, container, false);
        return binding.getRoot();
    }

    @Override
    public void startAnimation() {
        stopAnimation();
        // Posting instead of calling directly lets a stopAnimation that runs before the post is
        // handled remove it with removeCallbacks.
        handler.post(animationRunnable);
    }

    @Override
    public void stopAnimation() {
        binding.ivCommunity.clearAnimation();
        binding.ivCommunity.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(animationRunnable);
    }

    @Override
    public void showStaticSlide() {
        binding.ivCommunity.setVisibility(View.VISIBLE);
    }

}
