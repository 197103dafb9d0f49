/*
 * Reads TaskCategory rows, either as a prepared query over all categories or as a lookup of one
 * category by its name column.
 */
package com.gartavio.android.data.dao.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.task.TaskCategory;

import java.sql.SQLException;

public class TaskCategoryDAO extends AndroidBaseDaoImpl<TaskCategory, Integer> {
    public TaskCategoryDAO(ConnectionSource connectionSource, Class<TaskCategory> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The query is unfiltered and unordered, and a SQLException propagates.
     */
    public PreparedQuery<TaskCategory> getCategoriesPq() throws SQLException {
        QueryBuilder<TaskCategory, Integer> qb = queryBuilder();
        return qb.prepare();
    }

    /**
     * Returns the first row whose name equals the argument. It returns null when no row matches,
     * or when the query throws, in which case the exception is printed.
     */
    @Nullable
    public TaskCategory getCategoryByName(@NonNull String name) {
        QueryBuilder<TaskCategory, Integer> qb = queryBuilder();
        try {
            qb.where().eq("name", name);
            return qb.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
}
