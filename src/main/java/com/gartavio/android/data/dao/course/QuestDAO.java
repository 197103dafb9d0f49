/*
 * Handles the quests of a course, linked through "course_id". It offers bulk removal and a builder
 * that lists quests in "quest_order". SQLException is passed on by both methods.
 */
package com.gartavio.android.data.dao.course;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.course.Quest;

import java.sql.SQLException;

public class QuestDAO extends AndroidBaseDaoImpl<Quest, Integer> {

    public QuestDAO(ConnectionSource connectionSource, Class<Quest> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Deletes every quest of the course. QuestResult rows pointing at those quests are not touched
     * here.
     */
    public void deleteByCourse(int courseId) throws SQLException {
        DeleteBuilder<Quest, Integer> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq("course_id", courseId);
        deleteBuilder.delete();
    }

    /**
     * Ascending quest_order gives the course's sequence. The builder is returned unexecuted so the
     * caller can extend it.
     */
    public QueryBuilder<Quest, Integer> getQuestByCourseQb(int courseId) throws SQLException {
        QueryBuilder<Quest, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq("course_id", courseId);
        queryBuilder.orderBy("quest_order", true);
        return queryBuilder;
    }
}
