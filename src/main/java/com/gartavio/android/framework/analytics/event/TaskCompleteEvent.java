/*
 * Event "Task Complete" that reports the finished task's id under "task_id".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class TaskCompleteEvent extends Event {
    public TaskCompleteEvent(int taskId) {
        super("Task Complete");
        putEventParam("task_id", taskId);
    }
}
