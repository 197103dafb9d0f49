/*
 * Plays a timed sticker sequence on views from a data-bound layout. Each time the view is attached
 * to a window, it first resets every sticker and then schedules slide-outs and bounce-ins with
 * fixed start offsets. Slides move a view left by one parent width and keep it there. Bounces
 * enter from a parent-relative distance to the right with an overshoot. Three stickers pair a
 * bounce with a later slide in an AnimationSet, so they arrive and then leave.
 */
package com.gartavio.android.view.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.StickersGoldViewBinding;

public class StickersGoldView extends RelativeLayout {
    public StickersGoldViewBinding binding;

    public StickersGoldView(Context context) {
        super(context);
        initBinding();
    }

    public StickersGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public StickersGoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public StickersGoldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding();
    }

    public final Animation createSlideAnimation() {
        // X goes from the view's own position to minus one parent width, so with a 1080px parent
        // the view ends 1080px to the left; Y does not change.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(150);
        // Fill-after keeps the view at its slid-out position once the 150 ms run ends, instead of
        // snapping it back.
        animation.setFillAfter(true);
        return animation;
    }

    public final void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_gold_slider_stickers, this, true);
    }

    /**
     * Clearing running animations lets the sequence restart from the beginning on each attach. The
     * four stickers that bounce in are hidden here and made visible again only when their
     * animations are started.
     */
    public final void resetAnimations() {
        binding.ivMiddle1.clearAnimation();

        binding.ivTop1.clearAnimation();

        binding.ivBottom1.clearAnimation();

        binding.ivTop2.clearAnimation();
        binding.ivTop2.setVisibility(GONE);

        binding.ivMiddle2.clearAnimation();
        binding.ivMiddle2.setVisibility(GONE);

        binding.ivBottom3.clearAnimation();
        binding.ivBottom3.setVisibility(GONE);

        binding.ivMiddle3.clearAnimation();
        binding.ivMiddle3.setVisibility(GONE);
    }

    public final Animation createBounceAnimation(float fromX) {
        // X goes from fromX parent widths to the right back to the laid-out position; for example,
        // 1.5 with a 1080px parent starts 1620px right. Because it ends at the layout position, no
        // fill-after is needed.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        // The overshoot interpolator carries the view slightly past its final position before it
        // settles, which gives the bounce over the 400 ms run.
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(400);

        return animation;
    }

    public final void startAnimations() {
        // Resetting first clears animations left from an earlier attach before new ones are
        // started on the same views.
        resetAnimations();

        Animation slideAnimation_Top1 = createSlideAnimation();
        // Start offsets are measured from when each animation starts; all of them are started in
        // this method, so the offsets set the order: Top1 leaves at 1000 ms, Middle1 at 1950 ms
        // and Bottom1 at 2900 ms.
        slideAnimation_Top1.setStartOffset(1000);
        binding.ivTop1.startAnimation(slideAnimation_Top1);

        // Top 2
        Animation bounceAnimation_Top2 = createBounceAnimation(1.5f);
        bounceAnimation_Top2.setStartOffset(1150);
        Animation slideAnimation_Top2 = createSlideAnimation();
        slideAnimation_Top2.setStartOffset(4200);

        // Middle 1
        Animation slideAnimation_Middle1 = createSlideAnimation();
        slideAnimation_Middle1.setStartOffset(1950);
        binding.ivMiddle1.startAnimation(slideAnimation_Middle1);

        // Bottom 1
        Animation slideAnimation_Bottom1 = createSlideAnimation();
        slideAnimation_Bottom1.setStartOffset(2900);
        binding.ivBottom1.startAnimation(slideAnimation_Bottom1);

        // Middle 2
        Animation bounceAnimation_Middle2 = createBounceAnimation(1.2f);
        bounceAnimation_Middle2.setStartOffset(2100);
        Animation slideAnimation_Middle2 = createSlideAnimation();
        slideAnimation_Middle2.setStartOffset(3000);
        // Passing false lets each child keep its own interpolator, so the bounce keeps its
        // overshoot and the slide stays linear. Middle2 bounces in at 2100 ms, settles by 2500 ms
        // and slides out at 3000 ms.
        AnimationSet middle2AnimationSet = new AnimationSet(false);
        middle2AnimationSet.addAnimation(bounceAnimation_Middle2);
        middle2AnimationSet.addAnimation(slideAnimation_Middle2);
        // Fill-after on the set keeps Middle2 off-screen once its slide finishes.
        middle2AnimationSet.setFillAfter(true);
        binding.ivMiddle2.startAnimation(middle2AnimationSet);
        binding.ivMiddle2.setVisibility(VISIBLE);


        // Bottom 3 - bounce animation
        AnimationSet bottom3AnimationSet = new AnimationSet(false);
        Animation bounceBottom3 = createBounceAnimation(1.5f);
        bounceBottom3.setStartOffset(3200);
        Animation slideAnimationBottom3 = createSlideAnimation(); // slide after set
        slideAnimationBottom3.setStartOffset(4100);
        bottom3AnimationSet.setFillAfter(true);
        bottom3AnimationSet.addAnimation(bounceBottom3);
        bottom3AnimationSet.addAnimation(slideAnimationBottom3);
        binding.ivBottom3.startAnimation(bottom3AnimationSet);
        binding.ivBottom3.setVisibility(VISIBLE);


        // Top 2
        slideAnimation_Top2.setStartOffset(4200);
        // Top2 bounces in at 1150 ms and stays until its slide at 4200 ms, so it is the last of
        // the paired stickers to leave, at about 4350 ms.
        AnimationSet top2AnimationSet = new AnimationSet(false);
        top2AnimationSet.setFillAfter(true);
        top2AnimationSet.addAnimation(bounceAnimation_Top2);
        top2AnimationSet.addAnimation(slideAnimation_Top2);
        binding.ivTop2.startAnimation(top2AnimationSet);
        binding.ivTop2.setVisibility(VISIBLE);

        // Middle 3 - bounce animation
        Animation bounceAnimation_Middle3 = createBounceAnimation(1.5f);
        // Middle3 only bounces, starting at 4400 ms, so it stays in place at the end of the
        // sequence.
        bounceAnimation_Middle3.setStartOffset(4400);
        binding.ivMiddle3.startAnimation(bounceAnimation_Middle3);
        binding.ivMiddle3.setVisibility(VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Running the sequence on attach replays it each time the view is attached to a window,
        // for example when a pager re-attaches it.
        startAnimations();
    }


}
