/*
 * Shows a weight milestone post, using the shared author header and a weight-specific content
 * layout. On each bind it either shows the header with a plain date, or hides the header and shows
 * date and age inline, then reloads the milestone from the database, formats its value and
 * absolute change in the user's preferred units, and builds a sentence from the child's name, a
 * gendered gained or lost phrase and the change. setPostListener also wires the header's author
 * and child views.
 */
package com.gartavio.android.view.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.milestone.MetricMilestone;
import com.gartavio.android.data.model.milestone.Milestone;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.Units;

import java.sql.SQLException;

public class PostWeightMilestoneView extends PostViewFactory {

    public TextView valueText;
    public TextView deltaText;
    public ImageView deltaImage;
    public TextView gainedText;
    public TextView publishedText;
    /**
     * Hides the base class field of the same name and is looked up from tvPublicLabel in the
     * content layout, while the base field uses tvPublic.
     */
    public TextView publicLabel;
    public Space spacer;

    public PostWeightMilestoneView(Context context) {
        super(context);
    }

    public final String getResourceString(int id) {
        return getResources().getString(id);
    }

    @Override
    public View initHeaderLayout() {
        return initBaseHeaderLayout();
    }

    @Override
    public void onInitHeaderLayout() {
        onInitBaseHeaderLayout();
    }

    @Override
    public View initContentLayout() {
        return inflate(getContext(), R.layout.post_view_weight_milestone, null);
    }

    @Override
    public void onInitContentLayout() {
        valueText = findViewById(R.id.tvValue);
        deltaText = findViewById(R.id.tvDeltaValue);
        gainedText = findViewById(R.id.tvGained);
        publishedText = findViewById(R.id.tvPublished);
        deltaImage = findViewById(R.id.ivDeltaImage);
        spacer = findViewById(R.id.space);
        publicLabel = findViewById(R.id.tvPublicLabel);
    }

    @Override
    public void onSetPost(Post post) {
        // With the child shown, the header already carries date and age, so publishedText gets the
        // date only; without it, the header is hidden, the spacer is shown and publishedText
        // carries both.
        if (isShowChild()) {
            setBaseHeader();
            spacer.setVisibility(View.GONE);
            publishedText.setText(niceDate());
        } else {
            hideHeader();
            spacer.setVisibility(View.VISIBLE);
            publishedText.setText(setDateAndAge());
        }

        // This label inside the content appears only for a public post whose header is hidden.
        if (isPostPublic()) {
            publicLabel.setVisibility(isShowChild() ? GONE : VISIBLE);
        } else {
            publicLabel.setVisibility(GONE);
        }

        Milestone milestone = getPost().getMilestone();
        MetricMilestone metricMilestone = null;
        // If refresh throws, the stack trace is printed and metricMilestone stays null, which
        // leads to the RuntimeException below.
        try {
            HelperFactory.getHelper().getMilestoneDao().refresh(milestone);
            metricMilestone = MetricMilestone.from(milestone);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }

        if (metricMilestone == null) {
            throw new RuntimeException("metricMilestone is null");
        }

        Units.Measurement measurement = PreferenceManager.getInstance(getContext()).getMeasurement();
        LanguageUtils.getDefaultLocale().getLanguage();
        String metricText = Units.formatPostWeight(getResources(), metricMilestone.getValue(), measurement);
        valueText.setText(metricText);

        // The change is formatted as an absolute value, e.g. a delta of -0.3 prints as 0.3,
        // because its direction is given by the image and the gained or lost wording.
        String deltaMetricText = Units.formatPostWeight(getResources(), Math.abs(metricMilestone.getDeltaValue()), measurement);
        deltaText.setText(deltaMetricText);

        StringBuilder gainedString = new StringBuilder();
        // Assumes the post has a child, since its name and gender are read without a null check.
        gainedString.append(post.getChildren().getName());
        int resId;

        deltaText.setVisibility(View.VISIBLE);
        deltaImage.setVisibility(View.VISIBLE);

        // MINUS and PLUS choose the "he" string only when gender equals "boy" and the "she" string
        // for any other value; any other symbol hides the delta views and says the weight is still
        // the same, followed by the current value.
        switch (metricMilestone.getDeltaSymbol()){
            case MINUS:
                resId = post.getChildren().getGender().equals("boy") ?
                        R.string.weight_he_has_lost : R.string.weight_she_has_lost;
                deltaImage.setImageResource(R.drawable.img_post_milestone_minus);
                gainedString.append(" ").append(getResourceString(resId)).append(" ").append(deltaMetricText);
                break;
            case PLUS:
                resId = post.getChildren().getGender().equals("boy") ?
                        R.string.weight_he_has_gained : R.string.weight_she_has_gained;
                deltaImage.setImageResource(R.drawable.img_post_milestone_plus);
                gainedString.append(" ").append(getResourceString(resId)).append(" ").append(deltaMetricText);
                break;
            default:
                deltaImage.setVisibility(View.GONE);
                deltaText.setVisibility(View.GONE);
                gainedString.append(" ").append(getResourceString(R.string.weight_still_same)).append(" ").append(metricText);
                break;
        }
        gainedText.setText(gainedString.toString());
    }

    @Override
    public void setPostListener(PostViewClickListener postListener) {
        // Requires setPost to have run, since both the base wiring and the header wiring read the
        // bound post.
        super.setPostListener(postListener);
        setBaseHeaderPostListener();
    }
}
