/*
 * A three-step banner promoting the premium upgrade, laid out in a view flipper bound through data
 * binding. Step one offers buy or decline, and declining flips to step two, which again offers buy
 * or decline. The second decline flips to a survey step, whose post button sends the chosen
 * answer. Each buy opens the premium screen, records a hook type on the controller and hides the
 * banner; the second decline also records one, and the post button does so only when an answer is
 * chosen. Flips animate as a 3D turn in which the incoming child appears halfway through.
 */
package com.gartavio.android.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.databinding.PremiumBannerViewBinding;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;
import com.gartavio.android.framework.ad.controller.PremiumBannerController;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.framework.anim.Rotate3dAnimation;

public class PremiumBannerView extends FrameLayout
        implements AdBanner {

    public PremiumBannerViewBinding binding;
    public PremiumBannerController controller;

    public PremiumBannerView(Context context) {
        super(context);
        initViews();
    }

    public PremiumBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PremiumBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PremiumBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public View getAdView() {
        return this;
    }

    private Animation getInAnimation() {
        // Passing false lets each child animation keep its own interpolator.
        AnimationSet set = new AnimationSet(false);

        // The incoming child turns from 180 to 0 degrees over 280 ms. The alpha step jumps from 0
        // to 1 in 1 ms, starting at 140 ms, so the child becomes visible halfway, when it is
        // edge-on.
        Animation animation = new Rotate3dAnimation(180.0f, 0.0f, 0f, 0f, 0f, 0f);
        animation.setDuration(280);
        set.addAnimation(animation);

        animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1);
        animation.setStartOffset(140);
        set.addAnimation(animation);

        return set;
    }

    private Animation getOutAnimation() {
        // The outgoing child turns from 0 to -180 degrees over the same 280 ms, with no fade.
        Animation animation = new Rotate3dAnimation(0.0f, -180.0f, 0f, 0f, 0f, 0f);
        animation.setDuration(280);

        return animation;
    }

    public final void openPremiumScreen() {
        // The premium screen is started before the BUY_PREMIUM hook is recorded and the banner is
        // hidden.
        getContext().startActivity(GoldActivity.get(getContext(), 0));

        controller.setHook(PremiumBannerController.RestrictType.BUY_PREMIUM);
        hide();
    }

    public View.OnClickListener buttonClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_negative:
                    // Child index 1 is the second step and index 2 is the survey.
                    binding.premiumBannerViewFlipper.setDisplayedChild(1);
                    trackEvent("AD.PREMIUM.S1.BTN.NEGATIVE");
                    break;

                case R.id.btn_positive:
                    openPremiumScreen();
                    trackEvent("AD.PREMIUM.S1.BTN.POSITIVE");
                    break;

                case R.id.btn_positive_2:
                    openPremiumScreen();
                    trackEvent("AD.PREMIUM.S2.BTN.POSITIVE");
                    break;

                case R.id.btn_negative_2:
                    binding.premiumBannerViewFlipper.setDisplayedChild(2);

                    controller.setHook(PremiumBannerController.RestrictType.NOT_SEND_FEEDBACK);
                    trackEvent("AD.PREMIUM.S2.BTN.NEGATIVE");
                    break;

                case R.id.btn_post:
                    // No selection makes getCheckedRadioButtonId return -1, which maps to 0. In
                    // that case nothing is sent and no hook is set, but the banner still hides.
                    int answerValue = mapRadioIdToAnswer(binding.rgAnswers.getCheckedRadioButtonId());
                    if (answerValue > 0) {
                        controller.sendFeedback(answerValue);
                        controller.setHook(PremiumBannerController.RestrictType.SEND_FEEDBACK);

                        trackEvent("AD.PREMIUM.S3.BTN.SEND");
                    }
                    hide();
                    break;
            }
        }
    };

    public final void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_premium_banner, this, true);

        if (isInEditMode()) {
            return;
        }

        // With animateFirstView set, the first child also plays the in-animation when the flipper
        // first shows it.
        binding.premiumBannerViewFlipper.setAnimateFirstView(true);
        binding.premiumBannerViewFlipper.setInAnimation(getInAnimation());
        binding.premiumBannerViewFlipper.setOutAnimation(getOutAnimation());

        // One shared listener serves all five buttons and tells them apart by view id.
        binding.btnNegative.setOnClickListener(buttonClickListener);
        binding.btnPositive.setOnClickListener(buttonClickListener);
        binding.btnPositive2.setOnClickListener(buttonClickListener);
        binding.btnNegative2.setOnClickListener(buttonClickListener);
        binding.btnPost.setOnClickListener(buttonClickListener);
    }

    public void hide() {
        setVisibility(View.GONE);

        // Shrink the banner to a height of one pixel
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = 1;
        setLayoutParams(params);
    }

    public final void trackEvent(@NonNull String eventName) {
        AnalyticsManager.get().track(EventFactory.simple(eventName));
    }

    @Override
    public void setController(AdBannerController controller) {
        if (controller instanceof PremiumBannerController) {
            this.controller = (PremiumBannerController) controller;
        } else {
            this.controller = null;
        }
    }

    /**
     * Maps the four radio buttons to answer codes 5 to 8; any other id, including no selection,
     * gives 0.
     */
    public final int mapRadioIdToAnswer(int id) {
        if (id == R.id.radioButton) {
            return 5;
        } else if (id == R.id.radioButton2) {
            return 6;
        } else if (id == R.id.radioButton3) {
            return 7;
        } else if (id == R.id.radioButton4) {
            return 8;
        } else {
            return 0;
        }
    }
}
