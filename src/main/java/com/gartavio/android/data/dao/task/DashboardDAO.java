/*
 * Serves Dashboard rows as ORMLite prepared queries, one over the whole table and one filtered and
 * sorted. The filtered query joins Dashboard to TaskResult and TaskResult to Children, using DAOs
 * taken from the HelperFactory helper, so only dashboards with a matching task result and child
 * are returned. Query failures are printed and reported as null or false rather than thrown.
 */
package com.gartavio.android.data.dao.task;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;

public class DashboardDAO extends AndroidBaseDaoImpl<Dashboard, Integer> {

    public DashboardDAO(ConnectionSource connectionSource, Class<Dashboard> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Nullable
    public PreparedQuery<Dashboard> allPq() {
        try {
            QueryBuilder<Dashboard, Integer> qb = queryBuilder();
            return qb.prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Counts the whole table; a SQLException leaves the result false.
     */
    public boolean existsData() {
        boolean exists = false;

        try {
            exists = countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return exists;
    }

    @Nullable
    public PreparedQuery<Dashboard> filteredPq() {
        try {
            // The Children builder is joined into the TaskResult builder before that builder is
            // joined here, giving the chain Dashboard, TaskResult, Children.
            QueryBuilder<Children, Integer> childrenQb = HelperFactory.getHelper().getChildrenDao().queryBuilder();

            QueryBuilder<TaskResult, Integer> taskResultQb = HelperFactory.getHelper().getTaskResultDao().queryBuilder();
            taskResultQb.join(childrenQb);

            QueryBuilder<Dashboard, Integer> qb = queryBuilder();
            // Keeps rows where both ignored and postponed are false, in ascending sort_num order.
            qb.where().eq("ignored", false).and().eq("postponed", false);
            qb.join(taskResultQb);
            qb.orderBy("sort_num", true);
            return qb.prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public Dashboard getDashboard(int dashboardId) {
        try {
            return queryForId(dashboardId);
        } catch (SQLException e) {
            return null;
        }
    }
}
