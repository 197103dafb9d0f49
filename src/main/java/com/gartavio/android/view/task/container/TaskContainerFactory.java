/*
 * Maps a container's numeric type to the view that renders it and binds the container before
 * returning it. Type 2 gives an image, 4 an alert text, 7 a button, 5 and 6 a list, and 0, 1, 3 or
 * any other value plain text.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gartavio.android.data.model.task.TaskContainer;

public class TaskContainerFactory {
    @NonNull
    public static View get(@NonNull TaskContainer container, @NonNull Context context) {
        final ViewTaskContainer viewTaskContainer;
        final View view;

        // Each branch assigns one instance to both locals, one typed for binding and one for
        // returning, so the caller gets a View that is already filled in.
        switch (container.getType()) {
            case 2:
                TaskImageContainer imageContainer = new TaskImageContainer(context);
                viewTaskContainer = imageContainer;
                view = imageContainer;
                break;
            case 4:
                TaskAlertContainer alertContainer = new TaskAlertContainer(context);
                viewTaskContainer = alertContainer;
                view = alertContainer;
                break;
            case 7:
                TaskButtonContainer buttonContainer = new TaskButtonContainer(context);
                viewTaskContainer = buttonContainer;
                view = buttonContainer;
                break;
            case 5:
            case 6:
                TaskListContainer listContainer = new TaskListContainer(context);
                view = listContainer;
                viewTaskContainer = listContainer;
                break;
            case 0:
            case 1:
            case 3:
            default:
                TaskTextContainer textContainer = new TaskTextContainer(context);
                viewTaskContainer = textContainer;
                view = textContainer;
                break;
        }
        // Binding happens once, right after construction; the list view reads the type again to
        // decide whether to number its rows.
        viewTaskContainer.setTaskContainer(container);
        return view;
    }
}
