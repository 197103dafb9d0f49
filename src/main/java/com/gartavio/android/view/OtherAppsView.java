/*
 * Shows a fixed layout of rows, each opening a store page through PlayMarketUtils when tapped.
 * Every constructor goes through initBinding, which inflates the layout into this frame and then
 * wires the click handlers. The fourth row is shown and wired only when LanguageUtils.isRussian()
 * returns true; otherwise it is set to GONE. In the layout editor the layout is still inflated,
 * but no listeners are attached.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.OtherAppsViewBinding;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.PlayMarketUtils;

public class OtherAppsView extends FrameLayout {

	public OtherAppsView(@NonNull Context context) {
		super(context);
		initBinding();
	}

	public OtherAppsView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initBinding();
	}

	public OtherAppsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBinding();
	}

	public OtherAppsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initBinding();
	}

	/**
	 * The handlers ignore the view argument and exist so they can be passed as method references
	 * in initBinding.
	 */
	private void onBabyCareClick(View view) {
		PlayMarketUtils.launchPlayMarketBabyCare(getContext());
	}

	private void onPregnancyClick(View view) {
		PlayMarketUtils.launchPlayMarketPregnancy(getContext());
	}

	private void onPeriodTrackerClick(View view) {
		PlayMarketUtils.launchPlayMarketPeriodTracker(getContext());
	}

	private void onBabyNamesClick(View view) {
		PlayMarketUtils.launchPlayMarketBabyNames(getContext());
	}

	public final void initBinding() {
		// With attachToRoot true the inflated layout becomes a child of this frame, so each extra
		// call to initBinding adds another copy.
		OtherAppsViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.other_apps_view, this, true);

		//not available in edit mode
		if (isInEditMode()) {
			return;
		}

		binding.tvBabyCare.setOnClickListener(this::onBabyCareClick);
		binding.tvPregnancy.setOnClickListener(this::onPregnancyClick);
		binding.tvPeriodTracker.setOnClickListener(this::onPeriodTrackerClick);

		if (LanguageUtils.isRussian()) {
			binding.tvBabyNames.setVisibility(View.VISIBLE);
			binding.tvBabyNames.setOnClickListener(this::onBabyNamesClick);
		} else {
			// GONE rather than INVISIBLE, so the hidden row takes no space.
			binding.tvBabyNames.setVisibility(View.GONE);
		}
	}
}
