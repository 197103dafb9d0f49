/*
 * Renders a newborn milestone post. Header, spacer and public label follow the same shown-child
 * rules as the other milestone views. The text is several lines: a born line from the child's
 * birthdate, then birth height and birth weight lines, formatted in the unit from
 * PreferenceManager. Every newborn post shows the same fixed image.
 */
package com.gartavio.android.view.post;

import android.content.Context;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.Units;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

public class PostNewbornMilestoneView extends PostViewFactory {

    public TextView contentText;
    public RoundedCornerDraweeView mediaImage;
    public Space                   spacer;
    public TextView                publicLabel3;

    public PostNewbornMilestoneView(Context context) {
        super(context);
    }

    @Override
    public View initContentLayout() {
        return inflate(getContext(), R.layout.post_view_newborn_milestone, null);
    }

    @Override
    public View initHeaderLayout() {
        // The header comes from the shared base header layout rather than a layout of its own.
        return initBaseHeaderLayout();
    }

    @Override
    public void onInitContentLayout() {

        contentText = (TextView) findViewById(R.id.tvContent);
        mediaImage = (RoundedCornerDraweeView) findViewById(R.id.ivMedia);
        spacer = (Space) findViewById(R.id.space);
        publicLabel3 = (TextView)findViewById(R.id.tvPublicNewborn);
    }

    @Override
    public void onInitHeaderLayout() {
        // Base Header stuff here
        onInitBaseHeaderLayout();
    }

    @Override
    public void onSetPost(Post post) {

        // With the child shown, the header appears and the spacer is removed; otherwise the header
        // is hidden and the spacer keeps its room.
        if (isShowChild())
        {
            setBaseHeader();
            spacer.setVisibility(GONE);
        }
        else {
            hideHeader();
            spacer.setVisibility(VISIBLE);
        }

        if (isPostPublic())
        {
            // The public label shows only for a public post whose child is not shown.
            publicLabel3.setVisibility((isShowChild()) ? GONE : VISIBLE);
        }
        else
        {
            publicLabel3.setVisibility(GONE);
        }

        StringBuilder buf = new StringBuilder();
        PreferenceManager pm = PreferenceManager.getInstance(getContext());
        Units.Measurement measurement = pm.getMeasurement();
        Children child = post.getChildren();

        // The born line uses the child's birthdate, not the post's publish time, converted from a
        // short ISO 8601 string into a localized date.
        String postPublishDate = DateUtils.iso8601shortToLocalizedPost(child.getBirthdate());
        // Only the exact string "boy" picks the masculine phrase; any other value picks the
        // feminine one.
        if (child.getGender().equals("boy")) {
            buf.append(String.format("%s %s", getResources().getString(R.string.newborn_was_born_boy), postPublishDate));
        } else {
            buf.append(String.format("%s %s", getResources().getString(R.string.newborn_was_born_girl), postPublishDate));
        }

        Float birthHeight = child.getBirthHeight();
        // A value of zero or less counts as not recorded, and its line is skipped. For example,
        // height 0 and weight 3.4 give two lines: the born line and the weight line.
        if (birthHeight > 0) {
            buf.append("\n");
            buf.append(getResources().getString(R.string.newborn_birth_height));
            buf.append(": ");
            buf.append(Units.formatPostHeight(getResources(), birthHeight, measurement));
        }

        Float birthWeight = child.getBirthWeight();
        if (birthWeight > 0) {
            buf.append("\n");
            buf.append(getResources().getString(R.string.newborn_birth_weight));
            buf.append(": ");
            buf.append(Units.formatPostWeight(getResources(), birthWeight, measurement));
        }

        // Visibility is forced on every bind, and the URI is a constant, so the image never
        // depends on the post.
        mediaImage.setVisibility(View.VISIBLE);
        mediaImage.setUri("https://media.example//themes/default/images/newborn.jpg");

        contentText.setText(buf.toString());

    }

    @Override
    public void setPostListener(PostViewClickListener listener) {

        super.setPostListener(listener);
        setBaseHeaderPostListener();

    }
}
