/*
 * Turns server JSON objects into Course and Quest models, dropping any whose type string is not
 * one of a fixed set. courseType and questType act as gates: course and quest return null when
 * they return null, so callers must skip null results. Required keys are read with get methods and
 * throw JSONException when absent, while optional ones use opt defaults. Course photos go through
 * ImageMapper and quest icons through IconMapper.
 */
package com.gartavio.android.data.mapper;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.misc.Image;

import org.json.JSONException;
import org.json.JSONObject;

public final class CourseMapper {

    /**
     * Passes splat or ordinary through unchanged; any other value, or a missing key (read as
     * empty), yields null.
     */
    @Nullable
    public static String courseType(@NonNull JSONObject data) {
        String type = data.optString("type", "");
        switch (type) {
            case "splat":
                return "splat";
            case "ordinary":
                return "ordinary";
        }
        return null;
    }

    /**
     * Same gate for quests, accepting task or splat.
     */
    @Nullable
    public static String questType(@NonNull JSONObject data) {
        String type = data.optString("type", "");
        switch (type) {
            case "task":
                return "task";
            case "splat":
                return "splat";
        }
        return null;
    }

    /**
     * The order argument is stored as given, not read from JSON. id, title and product_alias are
     * mandatory; description falls back to an empty string and both counts to 0.
     */
    @Nullable
    public static Course course(@NonNull JSONObject data, int order) throws JSONException {
        String type = courseType(data);
        if (type == null) return null;

        Course course = new Course();
        course.setId(data.getInt("id"));
        course.setTitle(data.getString("title"));
        course.setDescription(data.optString("description"));
        course.setTaskCount(data.optInt("tasks_count"));
        course.setTaskNewCount(data.optInt("tasks_new_count"));
        course.setProduct(data.getString("product_alias"));
        course.setAccessGranted(data.optBoolean("access_granted", false));
        course.setOrder(order);
        course.setType(type);

        // A present photo must carry src_width and src_height, otherwise JSONException is thrown.
        JSONObject photo = data.optJSONObject("photo");
        if (photo != null) {
            int w = photo.getInt("src_width");
            int h = photo.getInt("src_height");

            Image image = ImageMapper.fromJson(photo, w, h);
            course.setImage(image);
        }

        return course;
    }

    @Nullable
    public static Quest quest(@NonNull JSONObject data, @NonNull Course course, int order) throws JSONException {
        String type = questType(data);
        if (type == null) return null;

        Quest quest = new Quest();
        quest.setId(data.getInt("id"));
        quest.setCourse(course);
        quest.setTitle(data.getString("title"));
        quest.setDescription(data.optString("description"));
        quest.setType(type);
        // Color.parseColor throws IllegalArgumentException, not JSONException, for an unparseable
        // bg_color.
        quest.setBackgroundColor(Color.parseColor(data.getString("bg_color")));
        quest.setAvailableTime(data.getLong("available_time"));
        quest.setBlockedTime(data.getLong("blocked_time"));
        quest.setMeta(data.optString("meta"));
        quest.setOrder(order);

        // icon is mandatory here; a missing icon object throws JSONException rather than producing
        // null.
        JSONObject icon = data.getJSONObject("icon");
        Icon questIcon = IconMapper.fromJson(icon);
        if (questIcon == null) return null;

        quest.setIcon(questIcon);

        return quest;
    }
}
