/*
 * Links users to badges through UserBadge rows, queried by "user_id" and "badge_id".
 * findExistOrCreate and getUserBadge run the same lookup with different results on a miss. The
 * first never returns null or throws. The second returns null when there is no match and rethrows
 * SQLException. getBadgeByUserId only prepares a query for the caller to run.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.badge.UserBadge;

import java.sql.SQLException;

public class UserBadgeDAO extends AndroidBaseDaoImpl<UserBadge, Integer> {

    public UserBadgeDAO(ConnectionSource connectionSource, Class<UserBadge> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }


    /**
     * Removes this badge from every user holding it. A failure is only printed.
     */
    public void deleteByBadgeId(int badgeId) {
        DeleteBuilder<UserBadge, Integer> deleteBuilder = deleteBuilder();
        try {
            deleteBuilder.where().eq("badge_id", badgeId);
            deleteBuilder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * An existing row comes back as loaded. On no match or on SQLException it returns a fresh
     * UserBadge that is neither saved nor given a user or badge here. To be stored, that object
     * needs its fields set and a separate save.
     */
    public UserBadge findExistOrCreate(Integer userId, Integer badgeId) {
        QueryBuilder<UserBadge, Integer> qb = queryBuilder();
        UserBadge userBadge;
        try {
            Where<UserBadge, Integer> where = qb.where();
            where.eq("user_id", userId).and().eq("badge_id", badgeId);
            userBadge = where.queryForFirst();

            if (userBadge == null)
                return new UserBadge();

            return userBadge;

        } catch (SQLException e) {
            return new UserBadge();
        }

    }

    /**
     * Prepares a query for every badge row of the user; the caller runs it.
     */
    public PreparedQuery<UserBadge> getBadgeByUserId(Integer userId) throws SQLException {
        QueryBuilder<UserBadge, Integer> builder = queryBuilder();
        builder.where().eq("user_id", userId);
        return builder.prepare();
    }

    /**
     * Returns null when the user does not hold the badge.
     */
    public UserBadge getUserBadge(Integer userId, Integer badgeId) throws SQLException {
        QueryBuilder<UserBadge, Integer> builder = queryBuilder();
        builder.where().eq("user_id", userId).and().eq("badge_id", badgeId);
        return builder.queryForFirst();
    }
}
