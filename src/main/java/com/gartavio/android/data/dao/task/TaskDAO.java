/*
 * Hands out ORMLite query builders over Task rows, either unfiltered or filtered by difficulty,
 * for callers to extend or run.
 */
package com.gartavio.android.data.dao.task;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.task.Task;

import java.sql.SQLException;

public class TaskDAO extends AndroidBaseDaoImpl<Task, Integer> {
    public TaskDAO(ConnectionSource connectionSource, Class<Task> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The difficulty column is matched against the enum's toString() text, so stored values must
     * use that same spelling.
     */
    public QueryBuilder<Task, Integer> getTaskByDifficulty(Task.Difficulty difficulty) throws SQLException {
        QueryBuilder<Task, Integer> builder = queryBuilder();
        builder.where().eq("difficulty", difficulty.toString());
        return builder;
    }

    public QueryBuilder<Task, Integer> getTaskQb() {
        return queryBuilder();
    }
}
