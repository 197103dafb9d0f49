/*
 * Shows a fixed course banner that records an analytics show event when built and, when its inner
 * frame is tapped, records a click event and opens the course through an internal view intent.
 * Every constructor ends in initBanner, which inflates the layout, wires the click listener to
 * this view and sends the show event, and onClick then calls openCourse. The same value 84 goes to
 * the show event, the click event and the course URI, so these must be changed together.
 */
package com.gartavio.android.view.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.gartavio.android.R;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.utils.UriUtils;

public class SplatBannerView extends FrameLayout implements View.OnClickListener {
    public SplatBannerView(@NonNull Context context) {
        super(context);
        initBanner();
    }

    public SplatBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    public SplatBannerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    public SplatBannerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBanner();
    }

    public final void initBanner() {
        View.inflate(getContext(), R.layout.view_splat_banner, this);

        // In the layout editor only the inflated content is needed, so the layout params, the
        // click listener and the analytics call are all skipped.
        if (isInEditMode())
            return;

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        findViewById(R.id.flSplatBanner).setOnClickListener(this);

        //send banner show event
        AnalyticsManager.get().track(EventFactory.bannerCourseShow(84));
    }

    public final void openCourse() {
        Uri data = Uri.parse(UriUtils.buildInAppCourseUri(84));
        // The custom action carries the course URI as its data, so the activity that handles this
        // action receives the course to open.
        Intent intent = new Intent("com.gartavio.android.action.ACTION_INTERNAL_VIEW", data);

        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flSplatBanner) {
            AnalyticsManager.get().track(EventFactory.bannerCourseClick(84));
            openCourse();
        }
    }
}
