/*
 * Manages TaskCategoryRelative rows that pair a task with a task category, filtering on the
 * columns FIELD_TASK_ID and FIELD_CATEGORY_ID. It lists the pairs for one task and inserts a pair
 * only when that category and task combination is absent.
 */
package com.gartavio.android.data.dao.task;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.task.TaskCategoryRelative;

import java.sql.SQLException;
import java.util.List;

public class TaskCategoryRelativeDAO extends BaseDaoImpl<TaskCategoryRelative, Integer> {
    public TaskCategoryRelativeDAO(ConnectionSource connectionSource,
                                   Class<TaskCategoryRelative> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TaskCategoryRelative> getGroupsByTask(int taskId) throws SQLException {
        QueryBuilder<TaskCategoryRelative, Integer> qb = queryBuilder();
        qb.where().eq("FIELD_TASK_ID", taskId);
        return qb.query();
    }

    /**
     * Returns an existing row with the same category id and task id instead of inserting.
     * Otherwise it creates data and returns it; a lookup failure propagates, but a create failure
     * is only printed.
     */
    @Override
    public TaskCategoryRelative createIfNotExists(TaskCategoryRelative data) throws SQLException {
        QueryBuilder<TaskCategoryRelative, Integer> qb = queryBuilder();
        qb.where()
                .eq("FIELD_CATEGORY_ID", data.getTaskCategory().getId())
                .and().eq("FIELD_TASK_ID", data.getTask().getId());

        TaskCategoryRelative existedValue = qb.queryForFirst();
        if (existedValue != null) {
            return existedValue;
        }

        try {
            create(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }
}
