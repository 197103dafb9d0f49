/*
 * Event "Quest View" that identifies a step within a course by two keys, "course_id" and
 * "quest_step".
 */
package com.gartavio.android.framework.analytics.event;

import com.gartavio.android.framework.analytics.Event;

public class QuestViewEvent extends Event {
    public QuestViewEvent(int courseId, int questStep) {
        super("Quest View");
        putEventParam("course_id", courseId);
        putEventParam("quest_step", questStep);
    }
}
