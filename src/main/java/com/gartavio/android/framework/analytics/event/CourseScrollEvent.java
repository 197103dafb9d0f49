/*
 * Event "Course Scroll" with a "percent" parameter; the constructor applies no range check to it.
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class CourseScrollEvent extends Event {
    public CourseScrollEvent(int percent) {
        super("Course Scroll");
        putEventParam("percent", percent);
    }
}
