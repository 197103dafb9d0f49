/*
 * Event "Course Banner Click" that passes courseId under the lowercase key "course_id".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class CourseBannerClickEvent extends Event {
    public CourseBannerClickEvent (int courseId) {
        super("Course Banner Click");
        putEventParam("course_id", courseId);
    }
}
