/*
 * Shows a vertical stack of task content views inside a frame that also holds a gradient overlay
 * and an expand button drawn over it. setupViews builds these children plus an initial
 * TaskHolderContainer, which stays until setContainers rebuilds the stack from a
 * ForeignCollection. setContainers merges runs of type-2 models that follow a TaskImageContainer
 * into one TaskGalleryContainer, and adds a TaskHolderContainer back when no model is added.
 * toggleContent switches between a fixed collapsed height with the overlay and button visible and
 * a wrap-content height with both gone; tapping the button expands.
 */
package com.gartavio.android.view.task;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.j256.ormlite.dao.ForeignCollection;
import com.gartavio.android.R;
import com.gartavio.android.data.model.task.TaskContainer;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.OrmUtils;
import com.gartavio.android.view.task.container.TaskContainerFactory;
import com.gartavio.android.view.task.container.TaskGalleryContainer;
import com.gartavio.android.view.task.container.TaskHolderContainer;
import com.gartavio.android.view.task.container.TaskImageContainer;

public class TaskContainersLayout extends FrameLayout {

    public LinearLayout containersLayout;
    public ImageView expandButton;
    public View gradientOverlay;

    public TaskContainersLayout(Context context) {
        super(context);
        setupViews();
    }

    public TaskContainersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public TaskContainersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public TaskContainersLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews();
    }

    /**
     * Children are added as list, overlay, then button, so the overlay and button draw above the
     * list in this FrameLayout; the LayoutTransition animates views added to or removed from the
     * list.
     */
    public final void setupViews() {
        containersLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containersLayout.setLayoutParams(params);
        containersLayout.setOrientation(LinearLayout.VERTICAL);
        containersLayout.setLayoutTransition(new LayoutTransition());
        addView(containersLayout);

        gradientOverlay = new View(getContext());
        gradientOverlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gradientOverlay.setVisibility(GONE);
        gradientOverlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_white_0_100));
        addView(gradientOverlay);

        expandButton = new ImageView(getContext());
        LayoutParams ivParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivParams.bottomMargin = DisplayUtils.dpiToPx(getContext(), 20);
        ivParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        expandButton.setLayoutParams(ivParams);
        expandButton.setImageResource(R.drawable.ic_expand);
        expandButton.setVisibility(GONE);
        expandButton.setOnClickListener(expandClickListener);
        addView(expandButton);

        // Every child, including this one, is removed when setContainers runs.
        containersLayout.addView(new TaskHolderContainer(getContext()));
    }

    public void setContainers(@NonNull ForeignCollection<TaskContainer> containerCollection) {
        // Stays true if the collection is empty or every element is null.
        boolean isEmpty = true;
        containersLayout.removeAllViews();

        View prevContainer = null;
        TaskContainer prevContainerModel = null;
        for (TaskContainer containerModel : containerCollection) {
            // Each element goes through OrmUtils.refreshForeignObject before use. Null entries are
            // skipped before prevContainer is updated, so a gallery run continues across them.
            OrmUtils.refreshForeignObject(containerCollection, containerModel);
            if (containerModel == null) {
                continue;
            }
            isEmpty = false;

            // Consecutive image containers are merged into a single gallery
            View containerView;
            // Trace: for three type-2 models where the factory returns a TaskImageContainer for
            // the first, the second replaces that view with a gallery holding both, and the third
            // is appended to the gallery, giving one view for three models.
            if (prevContainer instanceof TaskImageContainer && containerModel.getType() == 2) {
                // The single image view is removed so the new gallery takes its place at the end
                // of the list.
                containersLayout.removeView(prevContainer);
                TaskGalleryContainer taskGalleryContainer = new TaskGalleryContainer(getContext());
                taskGalleryContainer.addImage(prevContainerModel);
                taskGalleryContainer.addImage(containerModel);
                containerView = taskGalleryContainer;
                containersLayout.addView(containerView);
            } else if (prevContainer instanceof TaskGalleryContainer && containerModel.getType() == 2) {
                TaskGalleryContainer taskGalleryContainer = (TaskGalleryContainer) prevContainer;
                taskGalleryContainer.addImage(containerModel);
                // No view is added here because the gallery is already in the layout.
                containerView = prevContainer;
            } else {
                containerView = TaskContainerFactory.get(containerModel, getContext());
                containersLayout.addView(containerView);
            }

            // Both the view and its model are kept, because starting a gallery needs the previous
            // model as its first image.
            prevContainer = containerView;
            prevContainerModel = containerModel;
        }

        if (isEmpty) {
            containersLayout.addView(new TaskHolderContainer(getContext()));
        }
    }

    public OnClickListener expandClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button only ever expands; collapsing is done by calling toggleContent(true, ...)
            // directly.
            toggleContent(false, false);
        }
    };

    /**
     * Passing true applies the task_content_collapsed height and shows the overlay and button;
     * passing false wraps the content and hides both. The existing layout params are edited and
     * set again so that the new height is applied, which requires the view to already have layout
     * params.
     */
    public void toggleContent(boolean collapse, boolean userAction) {
        ViewGroup.LayoutParams params = getLayoutParams();

        int state;

        if (collapse) {
            params.height = this.getResources().getDimensionPixelOffset(R.dimen.task_content_collapsed);
            state = VISIBLE;
        } else {
            params.height = LayoutParams.WRAP_CONTENT;
            state = GONE;
        }

        setLayoutParams(params);
        gradientOverlay.setVisibility(state);
        expandButton.setVisibility(state);
    }
}
