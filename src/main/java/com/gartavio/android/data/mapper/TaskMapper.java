/*
 * Converts task-related JSON into dashboard, task, category, container and result models.
 * dashboard passes its task object to taskResult, which passes the same object to task, so one
 * JSON object supplies both the task fields and the result flags. task delegates cover images to
 * ImageMapper, icons to IconMapper and the category to taskCategory. Mandatory keys are read with
 * get methods and throw JSONException; hasNonNullValue guards optional ones that may be absent or
 * JSON null.
 */
package com.gartavio.android.data.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.Const;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.data.model.task.TaskContainer;
import com.gartavio.android.data.model.task.TaskResult;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskMapper {

    public static boolean hasNonNullValue(@Nullable JSONObject object, @NonNull String field) {
        return object != null && object.has(field) && !object.isNull(field);
    }

    @Nullable
    public static Dashboard dashboard(@NonNull JSONObject data) throws JSONException {
        Dashboard dashboard = new Dashboard();
        dashboard.setId(data.getInt("id"));

        String type = data.getString("type");
        dashboard.setType(type);
        // setType receives the type string and getType is compared as a number; a result of 0
        // drops the whole entry as null before the task or flags are read.
        if (dashboard.getType() == 0) {
            return null;
        }

        JSONObject task = data.getJSONObject("task");
        TaskResult taskResult = taskResult(task);
        dashboard.setTaskResult(taskResult);

        // Only type 2 entries read a child object, and only its id is kept, in a fresh Children.
        if (dashboard.getType() == 2) {
            JSONObject child = data.getJSONObject("child");
            int childId = child.getInt("id");
            Children _child = new Children(childId);
            dashboard.setChild(_child);
        }

        // These five flags are mandatory booleans and throw JSONException if absent.
        dashboard.setCompleted(data.getBoolean("completed"));
        dashboard.setIgnorable(data.getBoolean("ignorable"));
        dashboard.setIgnored(data.getBoolean("ignored"));
        dashboard.setPostponable(data.getBoolean("postponable"));
        dashboard.setPostponed(data.getBoolean("postponed"));

        return dashboard;
    }

    @NonNull
    public static Task task(@NonNull JSONObject data) throws JSONException {
        Task task = new Task();
        task.setId(data.getInt("id"));
        task.setTitle(data.getString("title"));
        task.setTags(taskTags(data));
        task.setNew(data.optBoolean("is_new", false));
        task.setUserDisliked(data.optBoolean("user_disliked", false));
        task.setPriority(data.optInt("priority"));
        task.setConfirmation(data.optString("confirmation"));
        // The category name starts empty and is overwritten from the category object near the end.
        task.setCategoryName("");
        task.setDifficulty(data.getString("difficulty"));
        task.setTarget(data.optString("target"));
        task.setBlockButton(data.optBoolean("block_button", false));

        // done_count keeps the Task default when absent or null.
        if (hasNonNullValue(data, "done_count")) {
            task.setDoneCount(data.optInt("done_count"));
        }


        Image cover = null;
        // A cover without src_width or src_height passes 0 for that dimension.
        if (hasNonNullValue(data, "cover")) {
            JSONObject pictureJson = data.getJSONObject("cover");
            int width = pictureJson.optInt("src_width");
            int height = pictureJson.optInt("src_height");
            cover = ImageMapper.fromJson(pictureJson, width, height);
        }
        task.setImage(cover);

        Icon icon = hasNonNullValue(data, "icon") ? IconMapper.fromJson(data.getJSONObject("icon")) : null;
        task.setIcon(icon);

        if (!data.isNull("period")) {
            task.setPeriod(data.optString("period", null));
        }

        // category is mandatory, so a task without it fails with JSONException.
        TaskCategory category = taskCategory(data.getJSONObject("category"));
        task.setCategoryName(category.getName());
        task.setTaskMainGroup(category);


        return task;
    }

    @NonNull
    public static TaskCategory taskCategory(@NonNull JSONObject data) throws JSONException {
        TaskCategory group = new TaskCategory();
        group.setId(data.getInt("id"));
        group.setName(data.getString("name"));

        return group;
    }

    @NonNull
    public static TaskContainer taskContainer(@NonNull JSONObject data) throws JSONException {
        TaskContainer taskContainer = new TaskContainer();
        taskContainer.setType(data.getString("type"));
        taskContainer.setValue(data.getString("value"));

        return taskContainer;
    }

    @NonNull
    public static TaskResult taskResult(@NonNull JSONObject data) throws JSONException {
        TaskResult taskResult = new TaskResult();
        taskResult.setTask(task(data));
        // completed and favorites are true when the key holds any non-null value, even false, and
        // false only when missing or null.
        taskResult.setCompleted(!data.isNull("completed"));
        taskResult.setFavorites(!data.isNull("favorites"));
        taskResult.setAllowRead(data.optBoolean("allow_read", true));

        // A missing post_uuid falls back to Const.EMPTY_UUID; a malformed one throws
        // IllegalArgumentException from UUID.fromString.
        if (hasNonNullValue(data, "post_uuid")) {
            taskResult.setPostId(UUID.fromString(data.optString("post_uuid")));
        } else {
            taskResult.setPostId(Const.EMPTY_UUID);
        }

        return taskResult;
    }

    /**
     * Combines tags into a bit mask: each title is tested against three fixed words, setting bit
     * 1, 2 or 4. A missing tags array is logged and returns 0, and a failure partway keeps the
     * bits set so far.
     */
    public static int taskTags(@NonNull JSONObject data) {
        int tags = 0;
        try {
            JSONArray tagsData = data.getJSONArray("tags");

            for (int i = 0; i < tagsData.length(); i++) {
                String title = tagsData.getJSONObject(i).getString("title");
                if ("premium".contains(title)) {
                    tags |= 1;
                }
                if ("Montessori".contains(title)) {
                    tags |= 2;
                }
                if ("beta".contains(title)) {
                    tags |= 4;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tags;
    }
}
