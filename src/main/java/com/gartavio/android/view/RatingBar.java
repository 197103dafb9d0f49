/*
 * A five-star rating control. Five star images in the layout take the clicks, while a separate
 * container holds the "active" star views that mark the current rate. onClick maps the tapped star
 * to 1–5, applies it with animation through setRate, and then reports the stored rate to the
 * listener. setRate shows the first rate children of the active container and hides the rest,
 * either at once or one after another.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class RatingBar extends FrameLayout implements View.OnClickListener {

	private static final int DURATION_ANIMATION_STAR_APPEAR = 70;
	public int rate;
	public ViewGroup activeContainer;
	@Nullable
	public OnRateChangedListener rateChangedListener;

	public RatingBar(Context context) {
		super(context);
		initialize();
	}

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	public RatingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize();
	}


	public final void animateStarAppearance(@NonNull final View view, long delay) {
		view.setScaleX(0.5f);
		view.setScaleY(0.5f);
		// Each star starts at half size and grows to full over 70 ms after its delay.
		// withStartAction makes it visible only once the delay ends, so staggered stars pop in one
		// after another.
		view.animate()
				.setStartDelay(delay)
				.setDuration(DURATION_ANIMATION_STAR_APPEAR)
				.scaleX(1f)
				.scaleY(1f)
				.withStartAction(new Runnable() {
					@Override
					public void run() {
						view.setVisibility(VISIBLE);
					}
				})
				.start();
	}

	public int getRate() {
		return rate;
	}

	public void initialize() {
		inflate(getContext(), R.layout.rating_bar, this);

		findViewById(R.id.ivStar1).setOnClickListener(this);
		findViewById(R.id.ivStar2).setOnClickListener(this);
		findViewById(R.id.ivStar3).setOnClickListener(this);
		findViewById(R.id.ivStar4).setOnClickListener(this);
		findViewById(R.id.ivStar5).setOnClickListener(this);

		// setRate indexes this container's children as stars, so child i stands for rating i + 1.
		activeContainer = findViewById(R.id.rating_bar_active_container);
	}

	@Override
	public void onClick(View view) {
		final int rate;
		switch (view.getId()) {
			case R.id.ivStar1:
				rate = 1;
				break;
			case R.id.ivStar2:
				rate = 2;
				break;
			case R.id.ivStar3:
				rate = 3;
				break;
			case R.id.ivStar4:
				rate = 4;
				break;
			case R.id.ivStar5:
				rate = 5;
				break;
			default:
				// Any other ID gives 0, which clears every active star.
				rate = 0;
				break;
		}

		setRate(rate, true);

		if (rateChangedListener != null) {
			// The listener fires on every click, even when setRate returned early because the rate
			// was unchanged, and it receives the stored field.
			rateChangedListener.onRateChanged(this.rate);
		}
	}

	public void setOnRateChangedListener(@Nullable OnRateChangedListener listener) {
		rateChangedListener = listener;
	}

	public void setRate(@IntRange(from = 0, to = 5) int rate, boolean animate) {
		// Re-tapping the current star is a no-op, so the animation does not replay.
		if (this.rate == rate) {
			return;
		}

		if (animate) {
			for (int i = 0; i < activeContainer.getChildCount(); i++) {
				final View child = activeContainer.getChildAt(i);
				// Every child is hidden first, including stars already shown, so they reappear
				// through the animation.
				child.setVisibility(INVISIBLE);

				if ((i + 1) <= rate) {
					// Example: rate 3 animates children 0, 1 and 2 with delays of 0, 70 and 140
					// ms, while children 3 and 4 stay invisible.
					animateStarAppearance(child, i * DURATION_ANIMATION_STAR_APPEAR);
				}
			}
		} else {
			for (int i = 0; i < activeContainer.getChildCount(); i++) {
				activeContainer.getChildAt(i).setVisibility((i + 1) <= rate ? VISIBLE : INVISIBLE);
			}
		}

		this.rate = rate;
	}

	public interface OnRateChangedListener {

		void onRateChanged(int rate);
	}
}
