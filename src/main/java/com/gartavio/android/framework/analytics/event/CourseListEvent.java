/*
 * Parameterless analytics event named "Course List".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class CourseListEvent extends Event {
    public CourseListEvent() {
        super("Course List");
    }
}
