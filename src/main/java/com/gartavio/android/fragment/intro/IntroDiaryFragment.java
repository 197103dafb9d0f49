/*
 * Intro slide with four album cards that animate in, and later animate out while the title slides
 * away, then notify a one-shot listener. Both phases are runnables on one handler, so
 * stopAnimation can drop a pending phase, clear every card and title animation and hide the cards.
 * The in phase runs on startAnimation; the out phase runs only when startOutAnimation is called
 * from outside, and the listener fires when the fourth card's out animation ends. showStaticSlide
 * shows a separate static card group, which stopAnimation sets to GONE again.
 */
package com.gartavio.android.fragment.intro;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.annotation.ColorRes;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.IntroDiaryFragmentBinding;

public class IntroDiaryFragment extends IntroFragment {

    @ColorRes
    public static final int COLOR = R.color.malachite_background_intro;

    /**
     * Called at most once per registration, because the end listener clears the field after
     * calling it.
     */
    public interface OnAnimationCompletedListener {
        void onAnimationCompleted();
    }

    private IntroDiaryFragmentBinding binding;
    private Handler handler = new Handler();
    private OnAnimationCompletedListener completionListener;


    /**
     * Each card gets its drawable before its in animation; all four start in the same run, so any
     * stagger between cards has to come from the animation resources.
     */
    private Runnable cardsInRunnable = new Runnable() {
        @Override
        public void run() {
            // show first card
            binding.ivCard1.setBackgroundResource(R.drawable.img_album_card_1);
            binding.ivCard1.startAnimation(createCardAnimation(1, false));

            // show second card
            binding.ivCard2.setBackgroundResource(R.drawable.img_album_card_2);
            binding.ivCard2.startAnimation(createCardAnimation(2, false));

            // show third card
            binding.ivCard3.setBackgroundResource(R.drawable.img_album_card_3);
            binding.ivCard3.startAnimation(createCardAnimation(3, false));

            // show fourth card
            binding.ivCard4.setBackgroundResource(R.drawable.img_album_card_4);
            binding.ivCard4.startAnimation(createCardAnimation(4, false));
        }
    };

    /**
     * Only the fourth card gets the end listener, so completion is reported once, when that
     * animation ends, whenever the other three finish.
     */
    private Runnable cardsOutRunnable = new Runnable() {
        @Override
        public void run() {
            translateTitle();
            binding.ivCard1.startAnimation(createCardAnimation(1, true));
            binding.ivCard2.startAnimation(createCardAnimation(2, true));
            binding.ivCard3.startAnimation(createCardAnimation(3, true));

            Animation animationCard4 = createCardAnimation(4, true);
            animationCard4.setAnimationListener(animationEndListener);
            binding.ivCard4.startAnimation(animationCard4);
        }
    };

    private Animation.AnimationListener animationEndListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The field is nulled after one call, so a caller must register again before each out
            // phase to be notified.
            if (completionListener != null) {
                completionListener.onAnimationCompleted();
                completionListener = null;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_intro_diary, container, false);
        return binding.getRoot();
    }

    @Override
    public void startAnimation() {
        stopAnimation();
        handler.post(cardsInRunnable);
    }

    /**
     * This does not call stopAnimation first, so the out animations start from whatever state the
     * cards are in.
     */
    public void startOutAnimation() {
        handler.post(cardsOutRunnable);
    }

    @Override
    public void stopAnimation() {
        // Removing both runnables first keeps a queued phase from restarting animations on views
        // that are being cleared.
        handler.removeCallbacks(cardsOutRunnable);
        handler.removeCallbacks(cardsInRunnable);

        binding.ivCard1.clearAnimation();
        binding.ivCard2.clearAnimation();
        binding.ivCard3.clearAnimation();
        binding.ivCard4.clearAnimation();
        // Clearing the title animation also drops the fill-after offset from translateTitle, so
        // the title returns to its place.
        binding.tvTitle.clearAnimation();

        binding.ivCard1.setVisibility(View.INVISIBLE);
        binding.ivCard2.setVisibility(View.INVISIBLE);
        binding.ivCard3.setVisibility(View.INVISIBLE);
        binding.ivCard4.setVisibility(View.INVISIBLE);
        binding.rlStaticCards.setVisibility(View.GONE);
    }

    /**
     * Any number other than 1, 2 or 3 falls to the default and gets the fourth card's animation.
     */
    private Animation createCardAnimation(int cardNumber, boolean isOut) {

        int animationRes;
        switch (cardNumber) {
            case 1:
                animationRes = isOut ? R.anim.anim_onboarding_diary_card_1_out : R.anim.anim_onboarding_diary_card_1;
                break;
            case 2:
                animationRes = isOut ? R.anim.anim_onboarding_diary_card_2_out : R.anim.anim_onboarding_diary_card_2;
                break;
            case 3:
                animationRes = isOut ? R.anim.anim_onboarding_diary_card_3_out : R.anim.anim_onboarding_diary_card_3;
                break;
            default:
                animationRes = isOut ? R.anim.anim_onboarding_diary_card_4_out : R.anim.anim_onboarding_diary_card_4;
                break;
        }

        return AnimationUtils.loadAnimation(getActivity(), animationRes);
    }

    /**
     * Moves the title left by 150 times the parent's width over 300 ms; for a 1080-pixel parent
     * the end offset is -162000 pixels, well past the left edge, and setFillAfter keeps it there
     * after the animation ends.
     */
    private void translateTitle() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,               //fromXType, fromXValue
                Animation.RELATIVE_TO_PARENT, -150,            //toXType, toXValue
                Animation.RELATIVE_TO_PARENT, 0,               //fromYType, fromYValue
                Animation.RELATIVE_TO_PARENT, 0);              //toYType, toYValue
        anim.setFillAfter(true);
        anim.setDuration(300);
        binding.tvTitle.startAnimation(anim);
    }

    public void setOnAnimationCompletedListener(OnAnimationCompletedListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void showStaticSlide() {
        binding.rlStaticCards.setVisibility(View.VISIBLE);
    }
}
