/*
 * Deletes TaskContainer rows that belong to one task.
 */
package com.gartavio.android.data.dao.task;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.task.TaskContainer;

import java.sql.SQLException;

public class TaskContainerDAO extends BaseDaoImpl<TaskContainer, Integer> {
    public TaskContainerDAO(ConnectionSource connectionSource, Class<TaskContainer> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Removes every row whose task_id equals taskId; a SQLException is printed and swallowed, so
     * callers cannot tell whether the delete ran.
     */
    public void deleteByTask(int taskId) {
        DeleteBuilder<TaskContainer, Integer> db = deleteBuilder();
        try {
            db.where().eq("task_id", taskId);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
