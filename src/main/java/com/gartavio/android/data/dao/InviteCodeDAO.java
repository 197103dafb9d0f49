/*
 * ORMLite DAO for InviteCode rows keyed by Integer, built on the plain BaseDaoImpl. It reads and
 * deletes codes by the child_id column.
 */
package com.gartavio.android.data.dao;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.InviteCode;

import java.sql.SQLException;

public class InviteCodeDAO extends BaseDaoImpl<InviteCode, Integer> {

    public InviteCodeDAO(ConnectionSource connectionSource, Class<InviteCode> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Nullable
    public InviteCode get(int childId) {
        QueryBuilder<InviteCode, Integer> qb = queryBuilder();
        try {
            qb.where().eq("child_id", childId);

            // Returns the first matching code or null. A SQLException is printed and also gives
            // null, so callers cannot tell a failure from a missing code.
            return qb.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes every code stored for the child. Unlike get, it lets SQLException reach the caller.
     */
    public void deleteByChild(int childId) throws SQLException {
        DeleteBuilder<InviteCode, Integer> qb = deleteBuilder();
        qb.where().eq("child_id", childId);
        qb.delete();
    }
}
