/*
 * Renders a height-milestone post. Depending on whether the child is shown, it sets up the header,
 * spacer, date line and public label. It then reloads the post's milestone from the database and
 * converts it with MetricMilestone.from. From that it writes the current height, the size of the
 * change and a sentence built from the child's name and the direction of change. onSetPost uses
 * the view fields looked up in onInitContentLayout, so that lookup must run first. Heights are
 * formatted in the measurement unit stored in PreferenceManager.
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

public class PostHeightMilestoneView extends PostViewFactory {

    public TextView valueText;
    public TextView deltaText;
    public TextView gainedText;
    public TextView publishedText;
    public ImageView deltaImage;
    public Space    spacer;
    public TextView publicLabel2;

    public PostHeightMilestoneView(Context context)
    {
        super(context);
    }

    /**
     * Resolves a string resource through this view's resources; onSetPost uses it for the gained,
     * lost or unchanged phrase.
     */
    public final String getLocalizedString(int resourceId)
    {
        return getResources().getString(resourceId);
    }

    @Override
    public View initContentLayout() {
        return inflate(getContext(), R.layout.post_view_height_milestone, null);
    }

    @Override
    public View initHeaderLayout() {
        return inflate(getContext(), R.layout.post_view_user_header, null);
    }

    @Override
    public void onInitContentLayout() {

        // findViewById returns null for an id missing from the height milestone layout, and
        // onSetPost would then fail when it touches that field.
        valueText = (TextView)findViewById(R.id.tvValue);
        deltaText = (TextView)findViewById(R.id.tvDeltaValue);
        gainedText = (TextView)findViewById(R.id.tvGained);
        publishedText = (TextView)findViewById(R.id.tvPublished);
        deltaImage = (ImageView)findViewById(R.id.ivDeltaImage);
        spacer = (Space)findViewById(R.id.space);
        publicLabel2 = (TextView)findViewById(R.id.tvPublicLabel);

    }

    @Override
    public void onInitHeaderLayout() {

        onInitBaseHeaderLayout();

    }

    @Override
    public void onSetPost(Post post) {

        // With the child shown, the header is set up, the spacer is removed and niceDate fills the
        // date line. Otherwise the header is hidden, the spacer keeps its room and the date line
        // comes from setDateAndAge.
        if (isShowChild())
        {
            setBaseHeader();
            spacer.setVisibility(GONE);
            publishedText.setText(niceDate());
        }
        else
        {
            hideHeader();
            spacer.setVisibility(VISIBLE);
            publishedText.setText(setDateAndAge());
        }

        if (isPostPublic())
        {
            // The public label shows only for a public post whose child is not shown; every other
            // combination hides it.
            publicLabel2.setVisibility((isShowChild()) ? GONE : VISIBLE);
        }
        else
        {
            publicLabel2.setVisibility(GONE);
        }

        MetricMilestone metricMilestone = null;

        try {

            Milestone milestone = getPost().getMilestone();
            // The milestone row is reloaded from the database before conversion, so
            // MetricMilestone.from reads the stored values.
            HelperFactory.getHelper().getMilestoneDao().refresh(milestone);
            metricMilestone = MetricMilestone.from(milestone);

        } catch (SQLException e) {
            // A failed read is only logged, which leaves metricMilestone null; the check below
            // then turns that into a RuntimeException.
            e.printStackTrace();
        }

        if (metricMilestone==null)
        {
            throw new RuntimeException("metricMilestone is null");
        }

        PreferenceManager preferenceManager = PreferenceManager.getInstance(getContext());
        Units.Measurement measurement = preferenceManager.getMeasurement();

        String lang = LanguageUtils.getDefaultLocale().getLanguage();

        String fmtValue = Units.formatPostHeight(getResources(), metricMilestone.getValue(), measurement);
        valueText.setText(fmtValue);

        // The delta is shown without its sign, and the image and sentence below carry the
        // direction; for example, a delta of -1.5 is formatted as 1.5.
        String fmtDeltaValue = Units.formatPostHeight(getResources(), Math.abs(metricMilestone.getDeltaValue()), measurement);
        deltaText.setText(fmtDeltaValue);

        StringBuilder buf = new StringBuilder();
        buf.append(post.getChildren().getName());

        // Both delta views are made visible again on every bind, because the default case hides
        // them and a hidden state would otherwise carry over to this post.
        deltaText.setVisibility(VISIBLE);
        deltaImage.setVisibility(VISIBLE);

        // PLUS and MINUS append a gained or lost phrase plus the formatted delta. Any other symbol
        // appends the unchanged phrase plus the current value and hides both delta views.
        switch (metricMilestone.getDeltaSymbol())
        {
            case PLUS:
            {
                // Only the exact string "boy" selects the masculine phrase; any other gender value
                // uses the feminine one.
                int gained_res =  post.getChildren().getGender().equals("boy") ? R.string.height_he_has_gained : R.string.height_she_has_gained;
                deltaImage.setImageResource(R.drawable.img_post_milestone_plus);
                buf.append(" "); buf.append(getLocalizedString(gained_res)); buf.append(" "); buf.append(fmtDeltaValue);
            }
            break;

            case MINUS:
            {
                int lost_res = post.getChildren().getGender().equals("boy") ? R.string.height_he_has_lost : R.string.height_she_has_lost;
                deltaImage.setImageResource(R.drawable.img_post_milestone_minus);
                buf.append(" "); buf.append(getLocalizedString(lost_res)); buf.append(" "); buf.append(fmtDeltaValue);
            }
            break;

            default:
            {
                buf.append(" "); buf.append(getLocalizedString(R.string.height_still_same)); buf.append(" "); buf.append(fmtValue);
                deltaImage.setVisibility(GONE);
                deltaText.setVisibility(GONE);
            }
            break;
        }

        gainedText.setText(buf.toString());


    }

    @Override
    public void setPostListener(PostViewClickListener listener) {

        // The base header is wired only after the superclass has been given the listener.
        super.setPostListener(listener);
        setBaseHeaderPostListener();

    }
}
