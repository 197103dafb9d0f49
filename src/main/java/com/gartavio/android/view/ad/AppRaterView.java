/*
 * A banner asking the user to rate the app; as an AdBanner, it is given a controller and hands
 * back itself as the ad view. Changes to the rating bar drive updateState. No rating shows an
 * invitation, 1 to 3 stars ask what is wrong and open a feedback field with the keyboard, and 4 or
 * 5 stars thank the user. For a nonzero rating, the button row is revealed by a Runnable posted to
 * the handler. That Runnable is canceled on detach or when the view stops being visible. Clicks
 * pass a state and the rating to the controller, track an analytics event and hide the banner.
 */
package com.gartavio.android.view.ad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;
import com.gartavio.android.framework.ad.controller.AppRaterBannerController;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.utils.FeedbackHelper;
import com.gartavio.android.utils.ViewUtils;
import com.gartavio.android.view.RatingBar;

public class AppRaterView extends FrameLayout
        implements AdBanner, View.OnClickListener, RatingBar.OnRateChangedListener {

    public TextView titleView;
    public TextView textView;
    public Button feedbackButton;
    public RatingBar ratingBar;
    public LinearLayout rateButtons;
    public EditText feedbackEdit;
    @Nullable
    public AppRaterBannerController controller;
    /**
     * A no-argument Handler runs the posted reveal on the looper of the thread that built the
     * view.
     */
    public Handler handler = new Handler();

    public AppRaterView(Context context) {
        super(context);
        initViews();
    }

    public AppRaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppRaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AppRaterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public View getAdView() {
        return this;
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_app_rater, this);

        // In the layout editor only the layout is inflated, and all view fields stay null.
        if (isInEditMode()) {
            return;
        }

        // Fills the parent's width and wraps its content's height. hide later changes this height.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = findViewById(R.id.tvTitle);
        textView = findViewById(R.id.tvText);
        // btn1 is handled in onClick as the decline action; the other button, feedbackButton,
        // sends feedback or opens the store.
        Button btn1 = findViewById(R.id.btn1);
        feedbackButton = findViewById(R.id.btn2);
        ratingBar = findViewById(R.id.ratingBar);
        rateButtons = findViewById(R.id.llRateButtons);
        feedbackEdit = findViewById(R.id.edtFeedback);

        btn1.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        ratingBar.setOnRateChangedListener(this);
        updateState();
    }

    public final void sendFeedback() {
        final String feedback = feedbackEdit.getText().toString().trim();

        FeedbackHelper helper = new FeedbackHelper(getContext());
        helper.feedbackFromBanner(feedback);
    }

    public final void updateState() {
        // The keyboard is hidden on every state change, and shown again only on the low-rating
        // path.
        ViewUtils.hideKeyboard(feedbackEdit);

        int rate = ratingBar.getRate();
        if (rate == 0) {
            // Only the zero-rating path hides the button row. The other paths leave it to the
            // posted Runnable, which makes it visible.
            rateButtons.setVisibility(GONE);
            titleView.setText(R.string.app_rater_rate_app);
            textView.setText(R.string.app_rater_becomes_better);
            textView.setVisibility(VISIBLE);
        } else if (rate < 4) {
            titleView.setText(R.string.app_rater_what_is_wrong);
            textView.setVisibility(GONE);
            feedbackButton.setText(R.string.app_rater_send);
            scheduleUpdate();
            feedbackEdit.setVisibility(VISIBLE);
            feedbackEdit.requestFocus();

            ViewUtils.showKeyboard(feedbackEdit);
        } else {
            titleView.setText(R.string.app_rater_thanks);
            textView.setVisibility(VISIBLE);
            textView.setText(R.string.app_rater_rate_text);
            feedbackEdit.setVisibility(GONE);
            feedbackButton.setText(R.string.app_rater_send_feedback);
            scheduleUpdate();
        }
    }

    public final void cancelUpdate() {
        handler.removeCallbacks(updateRunnable);
    }

    public final void scheduleUpdate() {
        handler.post(updateRunnable);
    }

    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The reveal is animated only when the controller reports a show count of 0 and a
            // rating is set. beginDelayedTransition on the root animates the visibility change
            // made just below.
            final boolean hasFullRating = controller != null &&
                    controller.getShowCount() == 0 &&
                    ratingBar.getRate() > 0;
            if (hasFullRating) {
                ViewGroup rootView = (ViewGroup) getRootView();
                TransitionManager.beginDelayedTransition(rootView);
            }

            rateButtons.setVisibility(VISIBLE);
            // Removing this Runnable drops any copies still queued, so several quick rating
            // changes reveal the row only once.
            handler.removeCallbacks(this);
        }
    };

    public final void trackRating(final int rate, final String what) {
        AnalyticsManager.get().track(EventFactory.bannerRateApp(rate, what));
    }

    @Override
    public void onClick(View view) {
        // Without a controller, clicks do nothing and the banner stays shown.
        if (view == null || controller == null) {
            return;
        }

        final int rate = ratingBar.getRate();

        if (view.getId() == R.id.btn1) {
            if (rate < 4) {
                ViewUtils.hideKeyboard(feedbackEdit);
            }
            // Declining passes "postponed" and stores the current rating, whatever its value.
            controller.setState("postponed");
            controller.setLastRating(ratingBar.getRate());
            trackRating(rate, "Not");
        } else {
            if (rate < 4) {
                ViewUtils.hideKeyboard(feedbackEdit);

                // With a low rating the second button sends the trimmed feedback text, then
                // postpones, like the decline button.
                sendFeedback();
                controller.setState("postponed");
                controller.setLastRating(ratingBar.getRate());
                trackRating(rate, "Feedback");
            } else {
                // With 4 or 5 stars the second button opens the store and passes "never_show"; no
                // rating is stored on this path.
                AppRouter.launchPlayMarket(getContext());
                controller.setState("never_show");
                trackRating(rate, "Store");
            }
        }
        // Every click that passes the guard hides the banner.
        hide();
    }

    @Override
    public void onDetachedFromWindow() {
        // The keyboard is hidden and any pending reveal is canceled before the view leaves its
        // window.
        ViewUtils.hideKeyboard(feedbackEdit);
        cancelUpdate();
        super.onDetachedFromWindow();
    }

    @Override
    public void onRateChanged(int rate) {
        updateState();
    }

    @Override
    public void setController(AdBannerController controller) {
        // A stored rating of 4 or more, such as 5, is put back on the bar and the thanks state is
        // shown, with the body text then swapped for the second-time text. Any other controller
        // type clears the field, which makes clicks inert.
        if (controller instanceof AppRaterBannerController) {
            this.controller = (AppRaterBannerController) controller;
            int lastRating = this.controller.getLastRating();
            if (lastRating >= 4) {
                ratingBar.setRate(lastRating, false);
                updateState();

                textView.setText(R.string.app_rater_rate_text_second);
            }
        } else {
            this.controller = null;
        }
    }

    public void hide() {
        setVisibility(View.GONE);

        // Shrink the banner to a height of one pixel
        ViewGroup.LayoutParams params = getLayoutParams();
        // The layout params are the ones set in initViews, so they exist here outside the layout
        // editor.
        params.height = 1;
        setLayoutParams(params);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than visible, whether invisible or gone, cancels a pending reveal.
        if (visibility != View.VISIBLE) {
            cancelUpdate();
        }
    }
}
