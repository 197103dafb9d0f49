/*
 * ORMLite DAO for Relative rows keyed by Integer. Relatives are found per child through the
 * child_id column, and one method deletes the whole table.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Relative;

import java.sql.SQLException;

public class RelativeDAO extends AndroidBaseDaoImpl<Relative, Integer> {
    public RelativeDAO(ConnectionSource connectionSource, Class<Relative> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public Relative getRelativeByChildID(Integer id) throws SQLException {
        QueryBuilder<Relative, Integer> qb = queryBuilder();
        // Picks the first relative of the child whose creator flag is set, or null when none has
        // it.
        qb.where().eq("child_id", id).and().eq("creator", true);
        return qb.queryForFirst();
    }

    public PreparedQuery<Relative> getRelativesByChildId(Integer childId) throws SQLException {
        final QueryBuilder<Relative, Integer> qb = queryBuilder();
        qb.where().eq("child_id", childId);
        // Descending on is_inviter lists rows with that flag set first; the query is prepared but
        // not run.
        qb.orderBy("is_inviter", false);
        return qb.prepare();
    }

    public void deleteRelatives() throws SQLException {
        // The builder has no where clause, so delete() removes every Relative row for all
        // children.
        final DeleteBuilder<Relative, Integer> db = deleteBuilder();
        db.delete();
    }
}
