/*
 * Holds TaskCache rows grouped by cache tag, each linking a tag to a task result with an order
 * value. Callers can clear a tag or get a tag's rows sorted by ascending order. They can also
 * upsert a row keyed by tag and task result id, and in that case only its order is rewritten.
 */
package com.gartavio.android.data.dao.task;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.task.TaskCache;

import java.sql.SQLException;

public class TaskCacheDAO extends BaseDaoImpl<TaskCache, Integer> {
    public TaskCacheDAO(ConnectionSource connectionSource, Class<TaskCache> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * A SQLException is printed and swallowed, so a failed delete leaves the tag's rows in place.
     */
    public void removeByTag(@NonNull String tag) {
        DeleteBuilder<TaskCache, Integer> db = deleteBuilder();
        try {
            db.where().eq("cache_tag", tag);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public QueryBuilder<TaskCache, Integer> tagQb(@NonNull String tag) throws SQLException {
        QueryBuilder<TaskCache, Integer> qb = queryBuilder();
        qb.where().eq("cache_tag", tag);
        qb.orderBy("order", true);
        return qb;
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(@NonNull TaskCache data) throws SQLException {
        int numLines;

        QueryBuilder<TaskCache, Integer> qb = queryBuilder();
        // The Where built on qb is counted first and then passed to the update builder, which
        // limits the update to rows with this tag and task id. For example, an existing row for
        // task 5 given a new order of 3 gets order 3, and the status reports updated with the
        // number of rows changed.
        Where<TaskCache, Integer> where = qb.where().eq("cache_tag", data.getCacheTag())
                .and()
                .eq("task_id", data.getTaskResult().getId());
        if (qb.countOf() > 0) {
            UpdateBuilder<TaskCache, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("order", data.getOrder());
            updateBuilder.setWhere(where);
            numLines = updateBuilder.update();
            return new CreateOrUpdateStatus(false, true, numLines);
        } else {
            numLines = create(data);
            return new CreateOrUpdateStatus(true, false, numLines);
        }
    }
}
