/*
 * Event "Task View" built with a task id. Optional beta, premium and title parameters are added
 * after construction through the setters, and each setter adds one key.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.Nullable;

import com.gartavio.android.framework.analytics.Event;

public class TaskViewEvent extends Event {
    public TaskViewEvent(int taskId) {
        super("Task View");
        putEventParam("task_id", taskId);
    }

    public void setBeta(boolean isBeta) {
        putEventParam("is_beta", isBeta);
    }

    public void setPremium(boolean isPremium) {
        putEventParam("is_premium", isPremium);
    }

    /**
     * A null title is skipped, so the "title" key is absent rather than sent as null.
     */
    public void setTitle(@Nullable String title) {
        if (title != null) {
            putEventParam("title", title);
        }
    }
}
