/*
 * Event "Course Banner" that uses the same "course_id" key as the banner click event.
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class CourseBannerEvent extends Event {
    public CourseBannerEvent(int courseId) {
        super("Course Banner");
        putEventParam("course_id", courseId);
    }
}
