/*
 * The shared binding contract: the factory calls setTaskContainer once to fill each view it
 * creates.
 */
package com.gartavio.android.view.task.container;

import androidx.annotation.NonNull;

import com.gartavio.android.data.model.task.TaskContainer;

public interface ViewTaskContainer {
    void setTaskContainer(@NonNull TaskContainer container);
}
