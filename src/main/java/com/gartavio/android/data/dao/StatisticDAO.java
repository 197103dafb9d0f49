/*
 * Builds delete and select statements on Statistic rows scoped to one child and one event id. The
 * two getters return prepared queries rather than results. The caller executes them, for example
 * with query(PreparedQuery), and gets rows sorted by "key" ascending.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Statistic;

import java.sql.SQLException;

public class StatisticDAO extends AndroidBaseDaoImpl<Statistic, Integer> {

    public StatisticDAO(ConnectionSource connectionSource, Class<Statistic> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Removes every row of this child for the given event id. Nothing happens when no row matches,
     * and SQLException is passed on.
     */
    public void deleteStatistic(Integer idChildren, Integer event) throws SQLException {
        DeleteBuilder<Statistic, Integer> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq("child_id", idChildren).and().eq("event_id", event);
        deleteBuilder.delete();
    }

    /**
     * The growth and weight queries differ only in the event constant they filter on.
     */
    public PreparedQuery<Statistic> getGrowthStatistic(Integer idChildren) throws SQLException {
        QueryBuilder<Statistic, Integer> builder = queryBuilder();
        builder.where().eq("child_id", idChildren).and().eq("event_id", Statistic.EVENT_GROWTH);
        builder.orderBy("key", true);
        return builder.prepare();
    }

    public PreparedQuery<Statistic> getWeightStatistic(Integer idChildren) throws SQLException {
        QueryBuilder<Statistic, Integer> builder = queryBuilder();
        builder.where().eq("child_id", idChildren).and().eq("event_id", Statistic.EVENT_WEIGHT);
        builder.orderBy("key", true);
        return builder.prepare();
    }
}
