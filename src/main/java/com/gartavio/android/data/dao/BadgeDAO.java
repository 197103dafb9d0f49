/*
 * ORMLite DAO for Badge rows keyed by Integer. It adds a delete by the _id column that swallows
 * SQL errors, and a query that collects the ids of every stored badge.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.badge.Badge;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BadgeDAO extends AndroidBaseDaoImpl<Badge, Integer> {
    public BadgeDAO(ConnectionSource connectionSource, Class<Badge> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void deleteById(int id){
        DeleteBuilder<Badge, Integer> deleteBuilder = deleteBuilder();
        try {
            // A SQLException here or in delete() is only printed, so callers see no difference
            // between a failed delete and a successful one.
            deleteBuilder.where().eq("_id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Integer> getBadgeIdList() throws SQLException {
        // Loads every Badge row just to read its id; an empty table yields an empty list, and a
        // SQLException reaches the caller.
        List<Badge> badgeList = queryBuilder().query();
        List<Integer> badgeIdList = new ArrayList<>();
        for (int i = 0; i < badgeList.size(); i++){
            badgeIdList.add(badgeList.get(i).getId());
        }
        return badgeIdList;
    }
}
