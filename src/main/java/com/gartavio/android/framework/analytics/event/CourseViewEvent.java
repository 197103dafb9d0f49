/*
 * Event "Course View" that records the viewed courseId under "course_id".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class CourseViewEvent extends Event {
    public CourseViewEvent(int courseId) {
        super("Course View");
        putEventParam("course_id", courseId);
    }
}
