/*
 * ORMLite DAO for FriendChildren rows keyed by Integer.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.FriendChildren;

import java.sql.SQLException;

public class FriendChildrenDAO extends AndroidBaseDaoImpl<FriendChildren, Integer> {
    public FriendChildrenDAO(ConnectionSource connectionSource, Class<FriendChildren> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Prepares, without running, a query for rows whose friend_id equals the given id. The caller
     * executes it, for example through query(PreparedQuery), and a SQLException while building
     * reaches the caller.
     */
    public PreparedQuery<FriendChildren> getChildrenByUserId(Integer id) throws SQLException {
        QueryBuilder<FriendChildren, Integer> qb = queryBuilder();
        qb.where().eq("friend_id", id);
        return qb.prepare();
    }
}
