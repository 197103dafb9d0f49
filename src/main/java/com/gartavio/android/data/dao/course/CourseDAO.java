/*
 * Reads and updates Course rows through four methods: an existence check, a by-id lookup, a
 * builder sorted by the "order" column, and an update of the access flag. The read helpers hide
 * SQLException behind false or null. setAccessGranted rethrows it.
 */
package com.gartavio.android.data.dao.course;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.course.Course;

import java.sql.SQLException;

public class CourseDAO extends AndroidBaseDaoImpl<Course, Integer> {

    public CourseDAO(ConnectionSource connectionSource, Class<Course> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns true when the table holds at least one course, and false when it is empty or the
     * count fails.
     */
    public boolean existsData() {
        try {
            return countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null for a missing id and for a failed query alike.
     */
    public @Nullable
    Course get(int courseById) {
        Course course;
        try {
            course = queryForId(courseById);
        } catch (SQLException e) {
            return null;
        }
        return course;
    }

    /**
     * Sorts ascending by "order". The caller may add a where clause before running the builder.
     */
    public @NonNull
    QueryBuilder<Course, Integer> getOrderedCourseQb() {
        QueryBuilder<Course, Integer> queryBuilder = queryBuilder();
        queryBuilder.orderBy("order", true);
        return queryBuilder;
    }

    /**
     * Changes only accessGranted on the row whose id equals courseId. An unknown id updates
     * nothing.
     */
    public void setAccessGranted(int courseId, boolean isGranted) throws SQLException {
        UpdateBuilder<Course, Integer> updateBuilder = updateBuilder();
        updateBuilder.updateColumnValue("accessGranted", isGranted);
        updateBuilder.where().idEq(courseId);
        updateBuilder.update();
    }
}
