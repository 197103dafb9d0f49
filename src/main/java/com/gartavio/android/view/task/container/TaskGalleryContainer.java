/*
 * A horizontally paged gallery of task images with a dot indicator. Each addImage call parses a
 * container into an image URI, appends it to the inner adapter and resizes the indicator to the
 * new page count. init inflates the layout and wires up the pager, adapter, page listener and
 * photo click listener. The page listener keeps the indicator's selection in step with the pager,
 * and tapping a page opens PhotoViewerActivity with that page's URI.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.gartavio.android.R;
import com.gartavio.android.activity.PhotoViewerActivity;
import com.gartavio.android.data.mapper.ImageMapper;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.task.TaskContainer;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

import java.util.ArrayList;

public class TaskGalleryContainer extends LinearLayout {
    public ViewPager pager;
    public PagerIndicator indicator;
    public GalleryAdapter adapter;
    /**
     * Pages carry their Uri as the view tag; a view without a Uri tag is ignored.
     */
    public OnClickListener photoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            if (v.getTag() instanceof Uri) {
                PhotoViewerActivity.get(getContext(), (Uri) v.getTag());
            }
        }
    };
    /**
     * Relies on init having assigned indicator before any page change happens.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            indicator.updateIndicatorSelection(position);
        }
    };

    public TaskGalleryContainer(Context context) {
        super(context);
        init();
    }

    public TaskGalleryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskGalleryContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TaskGalleryContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void addImage(@NonNull TaskContainer container) {
        // Every constructor sets adapter through init, so this guard only matters if the public
        // field is cleared from outside.
        if (adapter == null) {
            return;
        }
        adapter.addContainer(container);
        // The indicator is refreshed after each add, even when addContainer skipped the entry, in
        // which case the count is unchanged.
        indicator.setPageIndicators(adapter.getCount());
    }

    public final void init() {
        inflate(getContext(), R.layout.fr_task_container_gallery, this);
        pager = findViewById(R.id.pager);
        indicator = findViewById(R.id.pagerIndicator);

        setPadding(0, getResources().getDimensionPixelOffset(R.dimen.content_padding), 0, 0);
        setOrientation(LinearLayout.VERTICAL);

        adapter = new GalleryAdapter(getContext());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageChangeListener);
        // The listener can be set after setAdapter because the adapter starts empty, so no page
        // exists yet that would miss it.
        adapter.setClickListener(photoClickListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pager's reference to pageChangeListener when the view leaves the window.
        pager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * A pager adapter over a list of image URIs. Each page is a freshly inflated item layout, and
     * returning POSITION_NONE makes the pager destroy and re-create every page after
     * notifyDataSetChanged, so new images show up without any position tracking.
     */
    public class GalleryAdapter extends PagerAdapter {

        @Nullable
        public OnClickListener clickListener;
        @NonNull
        public GenericDraweeHierarchyBuilder hierarchyBuilder;
        public final @NonNull
        LayoutInflater inflater;
        public @NonNull
        ArrayList<Uri> uris = new ArrayList<>();

        public GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            Resources resources = context.getResources();

            RoundingParams params = RoundingParams.fromCornersRadius(resources.getDimensionPixelOffset(R.dimen.radius_5dp));
            hierarchyBuilder = new GenericDraweeHierarchyBuilder(resources)
                    .setFadeDuration(300)
                    .setPlaceholderImage(ContextCompat.getDrawable(context, R.color.porcelain_placeholder))
                    .setProgressBarImage(ImageUtils.getCircleProgressBar(context))
                    .setRoundingParams(params);
        }

        public void addContainer(@NonNull TaskContainer container) {
            // A null image or an empty URI string is skipped without notifying, so the page count
            // only grows for usable entries.
            Image image = ImageMapper.fromJson(container.getValue());
            String uriStr = image != null ? image.getUri(480) : null;
            if (TextUtils.isEmpty(uriStr)) {
                return;
            }

            uris.add(Uri.parse(uriStr));
            // Notifying after every add keeps getCount and the pager in step.
            notifyDataSetChanged();
        }

        public void setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions beyond the list return null and add no page view.
            if (position >= uris.size()) {
                return null;
            }
            View view = inflater.inflate(R.layout.fr_task_container_gallery_item, container, false);
            RoundedCornerDraweeView imageView = view.findViewById(R.id.imageView);
            // Every page gets a fixed ratio of about 4:3, unlike TaskImageContainer, which uses
            // the image's own ratio.
            imageView.setAspectRatio(1.33f);
            imageView.setUri(uris.get(position).toString());
            // The Uri tag is what photoClickListener reads to open the viewer.
            imageView.setTag(uris.get(position));
            imageView.setOnClickListener(clickListener);

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the key object, so comparing
            // with equals is enough.
            return view.equals(object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
