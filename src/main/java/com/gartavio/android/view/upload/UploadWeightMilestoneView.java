/*
 * Shows a weight-milestone upload as a card with a header and no content area. onInitHeaderLayout
 * binds the four child views from the inflated header layout and then calls updateMilestoneViews.
 * That method formats the upload's milestone value in the user's preferred measurement. Progress
 * updates are accepted but change nothing.
 */
package com.gartavio.android.view.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.utils.Units;

/**
 * The only constructor takes an Upload rather than (Context, AttributeSet), so this view can be
 * built only in code, never inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class UploadWeightMilestoneView extends UploadView {
	public TextView valueView;
	public TextView deltaView;
	public TextView gainedView;
	public ImageView deltaImage;

	public UploadWeightMilestoneView(Context context, Upload upload, boolean isShowChild) {
		super(context, upload, isShowChild);
	}

	/**
	 * Needs onInitHeaderLayout to have bound the fields first; before that they are null. The
	 * gained label gets placeholder text in a transparent colour, so it keeps its space without
	 * showing. Both delta views are set to GONE and drop out of the layout. Float.parseFloat
	 * throws if the milestone value is null or not numeric.
	 */
	public final void updateMilestoneViews() {
		gainedView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
		gainedView.setText("A");
		deltaView.setVisibility(GONE);
		deltaImage.setVisibility(GONE);

		PreferenceManager pm = PreferenceManager.getInstance(getContext());
		Units.Measurement measurement = pm.getMeasurement();

		String weightStartText = Units.formatPostWeight(getResources(), Float.parseFloat(getUpload().getMilestoneValue()),measurement);
		valueView.setText(weightStartText);

	}


	@Override
	public void setProgress(final int bytesUploaded, final int totalBytes) {

	}

	@Override
	public View initHeaderLayout() {
		return inflate(getContext(), R.layout.post_view_weight_milestone, null);
	}

	@Override
	public void onInitHeaderLayout() {
		valueView = findViewById(R.id.tvValue);
		deltaView = findViewById(R.id.tvDeltaValue);
		gainedView = findViewById(R.id.tvGained);
		deltaImage = findViewById(R.id.ivDeltaImage);

		updateMilestoneViews();
	}


	@Override
	public View initContentLayout() {
		return null;
	}

	@Override
	public void onInitContentLayout() {

	}
}
