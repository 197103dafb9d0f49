/*
 * ORMLite DAO for Notification rows keyed by Integer. It offers lookups by _id, push_uuid and
 * push_id, counts of all rows and of unread rows, and a prepared query sorted by _id. Apart from
 * getAllNotification, each method catches SQLException and returns null or 0, so an error looks
 * the same as an empty result.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Notification;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class NotificationDAO extends AndroidBaseDaoImpl<Notification, Integer> {
    public NotificationDAO(ConnectionSource connectionSource, Class<Notification> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public Notification getNotification(int id){
        try {
            // Returns the row with this _id, or null when none exists; a SQLException also gives
            // null.
            return queryBuilder().where().eq("_id", id).queryForFirst();
        } catch (SQLException ex){
            return null;
        }
    }

    public long getCount(){
        try {
            return queryBuilder().countOf();
        } catch (SQLException ex){
            return 0;
        }
    }

    /**
     * Counts rows whose read flag is false and casts the long count to int.
     */
    public int getCountUnchecked(){
        try {
            QueryBuilder<Notification, Integer> qb = queryBuilder();
            qb.where().eq("read", false);
            return (int)qb.countOf();
        } catch (SQLException ex){
            return 0;
        }
    }

    public List<Notification> getNotificationsByPushUUID(UUID push_uuid){
        try {
            final QueryBuilder<Notification, Integer> qb = queryBuilder();
            qb.where().eq("push_uuid", push_uuid);
            // Returns a list that is empty when nothing matches, or null on a SQLException, so
            // callers need both checks.
            return qb.query();
        } catch (SQLException ex){
            return null;
        }
    }

    public List<Notification> getNotificationsByPushId(int push_id){
        try {
            final QueryBuilder<Notification, Integer> qb = queryBuilder();
            qb.where().eq("push_id", push_id);
            // Same contract as the push_uuid lookup: an empty list for no match, and null on
            // error.
            return qb.query();
        } catch (SQLException ex){
            return null;
        }
    }

    public PreparedQuery<Notification> getAllNotification() throws SQLException {
        QueryBuilder<Notification, Integer> qb = queryBuilder();
        // Descending _id puts the highest ids first.
        qb.orderBy("_id", false);
        return qb.prepare();
    }
}
