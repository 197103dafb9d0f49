/*
 * Builds, in code, a rounded white card that shows a child's avatar and opens the course list when
 * tapped, logging a click event first. The constructor calls initView to inflate the content,
 * style the card and set its own margins. setAvatarCourse then loads the avatar and attaches the
 * click listener, so the card does not react to taps until it has been called.
 */
package com.gartavio.android.view.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.activity.course.CourseListActivity;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class TaskCourseBannerView extends CardView {

    public RoundedDraweeView avatarView;

    /**
     * Tracks the click with the value 0 before starting the course list activity.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //track click on course banner
            AnalyticsManager.get().track(EventFactory.bannerCourseClick(0));
            getContext().startActivity(CourseListActivity.make(getContext()));
        }
    };

    public TaskCourseBannerView(Context context) {
        super(context);

        initView(context);
    }

    public final void initView(@NonNull Context context) {
        // The same dimension serves as the corner radius and as the left and right margins.
        final int padding = getResources().getDimensionPixelOffset(R.dimen.content_padding_8);

        View.inflate(context, R.layout.list_item_assistant_banner_course, this);

        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setUseCompatPadding(true);
        setRadius(padding);
        setCardElevation(getResources().getDimensionPixelOffset(R.dimen.elevation_6dp));

        // The card sets its own margin params, so it fills the parent's width minus the side
        // margins and sits below a larger top margin.
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        params.rightMargin = padding;
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.content_padding_14);
        setLayoutParams(params);

        // Looked up once here, and setAvatarCourse relies on this reference.
        avatarView = findViewById(R.id.rivAvatar);
    }

    public void setAvatarCourse(@NonNull Children child) {
        // The gender-based resource becomes both the placeholder and the failure image while the
        // avatar URI loads.
        avatarView.setUri(child.getAvatarMiddle(), ImageUtils.getAvatarResource(child.getGender()));
        setOnClickListener(clickListener);
    }
}
