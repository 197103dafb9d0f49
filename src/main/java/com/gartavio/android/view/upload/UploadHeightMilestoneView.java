/*
 * Pending-upload card for a height milestone. It uses only a header layout and no content, showing
 * the milestone value formatted in the user's preferred measurement unit. The base constructor
 * calls initHeaderLayout and then onInitHeaderLayout, which looks up the views and populates them.
 * Upload progress is ignored.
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

@SuppressLint("ViewConstructor")
public class UploadHeightMilestoneView extends UploadView {

    public TextView valueView;
    public TextView deltaValueView;
    public TextView gainedView;
    public ImageView deltaImageView;

    public UploadHeightMilestoneView(Context context, Upload upload, boolean showChild) {
        super(context, upload, showChild);
    }

    public final void populateViews() {

        // The gained label gets a transparent colour and placeholder text, so it keeps its space
        // in the layout without being visible; the delta views are removed entirely.
        gainedView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        gainedView.setText("A");

        deltaValueView.setVisibility(GONE);
        deltaImageView.setVisibility(GONE);

        Units.Measurement measurement = PreferenceManager.getInstance(getContext()).getMeasurement();
        // The milestone value is held as text and parsed here; non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        String height = Units.formatPostHeight(getResources(), Float.parseFloat(getUpload().getMilestoneValue()), measurement);
        valueView.setText(height);
    }

    // View

    @Override
    public View initHeaderLayout() {
        return inflate(getContext(), R.layout.post_view_height_milestone, null);
    }

    @Override
    public void onInitHeaderLayout() {
        valueView = (TextView) findViewById(R.id.tvValue);
        deltaValueView = (TextView) findViewById(R.id.tvDeltaValue);
        gainedView = (TextView) findViewById(R.id.tvGained);
        deltaImageView = (ImageView) findViewById(R.id.ivDeltaImage);
        populateViews();
    }

    @Override
    public View initContentLayout() {
        return null;
    }

    @Override
    public void onInitContentLayout() {
        // do nothing
    }

    @Override
    public void setProgress(int progress, int count) {
        // do nothing
    }
}
