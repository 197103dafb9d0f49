/*
 * Looks up TaskResult rows, each identified by a pair of child id and task id. mergeTaskResult
 * uses findTaskResult to copy an existing row's id onto an incoming result, so a later save
 * targets that row. The other members test whether a query matches anything, build a per-child
 * query, and update without throwing.
 */
package com.gartavio.android.data.dao.task;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;

public class TaskResultDAO extends AndroidBaseDaoImpl<TaskResult, Integer> {

    public TaskResultDAO(ConnectionSource connectionSource, Class<TaskResult> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Any SQLException leaves count at 0, so a failing query reads as having no data.
     */
    public boolean existsData(QueryBuilder<TaskResult, Integer> qb) {
        long count = 0;

        try {
            count = qb.countOf();
        } catch (SQLException e) {
        }

        return count > 0;
    }

    public TaskResult findTaskResult(Integer taskID,  Integer childID) throws SQLException {
        QueryBuilder<TaskResult, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq("child_id", childID).and().eq("task_id", taskID);
        return queryBuilder.queryForFirst();
    }

    public QueryBuilder<TaskResult, Integer> getTaskResultQb(int childId) throws SQLException {
        QueryBuilder<TaskResult, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq("child_id", childId);
        return queryBuilder;
    }

    /**
     * Only sets the id and writes nothing to the database. For example, a result for task 7 and
     * child 2 whose stored row has id 40 comes back with id 40; with no stored row its id is
     * unchanged.
     */
    public TaskResult mergeTaskResult(@NonNull TaskResult taskResult) throws SQLException {
        TaskResult resultInDb = findTaskResult(taskResult.getTask().getId(), taskResult.getChildren().getId());
        if (resultInDb != null) {
            taskResult.setId(resultInDb.getId());
        }
        return taskResult;
    }

    /**
     * Update errors are printed and swallowed rather than thrown.
     */
    public void safeUpdate(@NonNull TaskResult data) {
        try {
            update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
