/*
 * Loads the info entries for one course from the bundled asset course_info.json. loadCourseInfo
 * reads the whole asset as UTF-8 text and finds the first entry in the "courses" array whose
 * "course_name" matches exactly. It then picks the Russian or English info array by a language
 * check and turns each element into a CourseInfo. Any JSON error, or no matching course, yields an
 * empty list.
 */
package com.gartavio.android.framework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.mapper.IconMapper;
import com.gartavio.android.data.model.misc.CourseInfo;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.utils.LanguageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseInfoFetcher {

    @NonNull
    public final ArrayList<CourseInfo> loadCourseInfo(@NonNull Context context, @NonNull String course_name) {

        try {
            JSONObject object = new JSONObject(readAssetJson(context));
            JSONArray courses = object.getJSONArray("courses");
            for (int i = 0; i < courses.length(); i++) {

                JSONObject course = courses.getJSONObject(i);
                if(course.getString("course_name").equals(course_name)){
                    // The key is "course_info_ru" when LanguageUtils.isRussian() is true and
                    // "course_info_en" otherwise.
                    JSONArray array = course.getJSONArray(LanguageUtils.isRussian() ? "course_info_ru" : "course_info_en");
                    return parseCourseInfoList(array);
                }
            }
        } catch (JSONException e) {
            // A failure anywhere in parsing, including one bad entry in the chosen array, discards
            // the whole course, and the empty list below is returned.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Nullable
    public final Icon parseIcon(@NonNull JSONObject object) throws JSONException {
        // The icon comes from the entry's nested "icons" object; a missing "icons" key throws
        // JSONException.
        return IconMapper.fromJson(object.getJSONObject("icons"));
    }

    @Nullable
    public final String readAssetJson(@NonNull Context context) {
        try {
            InputStream is = context.getAssets().open("course_info.json");
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8. An IOException returns null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public final ArrayList<CourseInfo> parseCourseInfoList(@NonNull JSONArray courses) throws JSONException {
        ArrayList<CourseInfo> list = new ArrayList<>();
            // Each element needs the string keys "title", "description" and "link"; a missing one
            // throws and aborts the whole list.
            for (int j = 0; j < courses.length(); j++) {
                JSONObject lessonObj = courses.getJSONObject(j);
                CourseInfo lesson = new CourseInfo(
                        lessonObj.getString("title"),
                        parseIcon(lessonObj),
                        lessonObj.getString("description"),
                        lessonObj.getString("link")
                );
                list.add(lesson);
            }
            return list;
    }

    public @NonNull
    ArrayList<CourseInfo> getCourseInfoArrayList(@NonNull Context context, @NonNull String course_name){
        // Delegates to loadCourseInfo, with the same empty-list result on failure.
        return loadCourseInfo(context, course_name);
    }
}
