/*
 * Shows a single task image that opens in PhotoViewerActivity when tapped. setTaskContainer parses
 * the container value into an Image and, if Image.checkImage passes for the argument 480, sets the
 * view's aspect ratio, URI and Uri tag. The click listener attached in init reads that tag back.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.gartavio.android.R;
import com.gartavio.android.activity.PhotoViewerActivity;
import com.gartavio.android.data.mapper.ImageMapper;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.task.TaskContainer;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

public class TaskImageContainer extends FrameLayout implements ViewTaskContainer {
    public RoundedCornerDraweeView imageView;
    /**
     * A click that comes before a valid image is bound finds no Uri tag and does nothing.
     */
    public OnClickListener clickListener = new OnClickListener() {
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

    public TaskImageContainer(Context context) {
        super(context);
        init();
    }

    public TaskImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskImageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TaskImageContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.fr_task_container_image, this);
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(clickListener);

        final int padding = getResources().getDimensionPixelOffset(R.dimen.content_padding);
        // Padding on three sides and none at the bottom, matching the text and holder containers.
        setPadding(padding, padding, padding, 0);
    }


    @Override
    public void setTaskContainer(@NonNull TaskContainer container) {
        Image image = ImageMapper.fromJson(container.getValue());
        // When the check fails nothing changes, so the view keeps its inflated defaults or any
        // earlier image.
        if (Image.checkImage(image, 480)) {
            imageView.setAspectRatio(image.getAspectRatio());
            imageView.setUri(image.getObjUri(480).toString());
            // The tag stores the Uri object rather than a string because the click listener tests
            // for instanceof Uri.
            imageView.setTag(image.getObjUri(480));
        }
    }
}
