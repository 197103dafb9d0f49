/*
 * Intro slide whose only motion is one phone image animated from an XML animation resource; the
 * base class calls startAnimation and stopAnimation from its lifecycle hooks, and showStaticSlide
 * leaves the layout exactly as inflated.
 */
package com.gartavio.android.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorRes;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.IntroAdviceViewBinding;

public class IntroAdviceFragment extends IntroFragment {

    @ColorRes
    public static final int COLOR = R.color.white;
    private IntroAdviceViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_intro_advice, container, false);
        return binding.getRoot();
    }

    @Override
    public void startAnimation() {
        // Clearing first means a repeated start always begins from the same cleared state.
        stopAnimation();
        startPhoneAnimation();
    }

    @Override
    public void stopAnimation() {
        // The null check lets this run before onCreateView has assigned the binding.
        if (binding != null) binding.ivPhone.clearAnimation();
    }

    private void startPhoneAnimation() {
        // Without an attached activity there is no context to load the animation, so the phone
        // stays still.
        if (getActivity() == null) return;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_onboarding_phone);
        binding.ivPhone.startAnimation(animation);
    }

    @Override
    public void showStaticSlide() {}
}
