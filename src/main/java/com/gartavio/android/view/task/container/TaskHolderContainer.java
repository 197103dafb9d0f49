/*
 * A static placeholder image block: the constructor sets padding on the left, top and right and a
 * fixed drawable, and setTaskContainer ignores its argument, so every bound container looks the
 * same.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.gartavio.android.R;
import com.gartavio.android.data.model.task.TaskContainer;

public class TaskHolderContainer extends ImageView implements ViewTaskContainer {
    public TaskHolderContainer(Context context) {
        super(context);
        final int padding = getResources().getDimensionPixelOffset(R.dimen.content_padding);
        setPadding(padding, padding, padding, 0);
        setImageResource(R.drawable.img_task_container_place_holder);
    }

    @Override
    public void setTaskContainer(@NonNull TaskContainer container) {

    }
}
