/*
 * Carries the course and child ids for a course reminder by storing them as strings in the
 * parent's serialized parameter map.
 */
package com.gartavio.android.data.model.reminder;

public class CourseReminderData extends ReminderData {

    private static final String PARAM_COURSE = "PARAM_COURSE";
    private static final String PARAM_CHILD = "PARAM_CHILD";

    public CourseReminderData(int courseId, int childId) {
        putReminderParam(PARAM_COURSE, courseId);
        putReminderParam(PARAM_CHILD, childId);
    }

    public int getChildId() {
        String stringId = getReminderParam(PARAM_CHILD);
        // Parses the stored decimal string back to an int; a missing key yields 0, so an id of 0
        // cannot be told apart from an absent one.
        return stringId == null ? 0 : Integer.parseInt(stringId);
    }

    public int getCourseId() {
        String stringId = getReminderParam(PARAM_COURSE);
        return stringId == null ? 0 : Integer.parseInt(stringId);
    }
}
