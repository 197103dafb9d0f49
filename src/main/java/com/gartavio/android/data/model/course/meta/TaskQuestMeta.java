/*
 * Reads the task id that a task quest's meta JSON points to. fromQuest returns null when the meta
 * is absent, is not valid JSON, or lacks an integer task_id.
 */
package com.gartavio.android.data.model.course.meta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.course.Quest;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskQuestMeta {
    private int taskId;

    @Nullable
    public static TaskQuestMeta fromQuest(@NonNull Quest quest) {
        if (quest.getMeta() == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(quest.getMeta());

            TaskQuestMeta item = new TaskQuestMeta();
            // getInt also accepts a numeric string, and throws when task_id is missing, which
            // leads to the null return below.
            item.setTaskId(json.getInt("task_id"));

            return item;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
