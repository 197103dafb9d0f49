/*
 * Gives access to User rows through a query builder preset to family members and a by-id lookup
 * that returns null instead of throwing.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.User;

import java.sql.SQLException;

public class UserDAO extends AndroidBaseDaoImpl<User, Integer> {

    public UserDAO(ConnectionSource connectionSource, Class<User> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns the builder, not results, with the is_family filter in place. The caller can add
     * ordering or limits before calling query().
     */
    public QueryBuilder<User, Integer> getFamilyQb() throws SQLException {
        QueryBuilder<User, Integer> queryBuilder = queryBuilder();
        Where<User, Integer> where = queryBuilder.where();
        where.eq("is_family", true);
        return queryBuilder;
    }

    /**
     * Returns null both for an unknown id and for a failed query; the exception is only printed.
     */
    public User getUser(int id) {
        try {
            return queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

}
