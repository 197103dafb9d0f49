/*
 * ORMLite DAO for Children rows keyed by Integer, mostly building queries that sort descending on
 * is_mine so rows flagged as mine come first. Some methods run the query and return rows. Others
 * return a PreparedQuery or a QueryBuilder for the caller to run or extend. Filters use the
 * is_unknown, is_allow_write and is_allow_invite columns. Lookup by id and the count check turn
 * SQL errors into null or false, while the other methods let SQLException reach the caller.
 */
package com.gartavio.android.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Children;

import java.sql.SQLException;
import java.util.ArrayList;

public class ChildrenDAO extends AndroidBaseDaoImpl<Children, Integer> {
    public ChildrenDAO(ConnectionSource connectionSource, Class<Children> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Nullable
    public Children getFirstChild() throws SQLException {
        QueryBuilder<Children, Integer> qb = queryBuilder();
        // Descending on the boolean is_mine puts flagged rows first, so the result is one of them
        // whenever any exist; an empty table gives null.
        qb.orderBy("is_mine", false);
        return qb.queryForFirst();
    }

    @Nullable
    public Children getSingleChild() throws SQLException {
        final QueryBuilder<Children, Integer> qb = queryBuilder();
        // Only children with write permission are considered.
        qb.where().eq("is_allow_write", true);
        qb.orderBy("is_mine", false);
        final ArrayList<Children> childrenList = (ArrayList<Children>) qb.query();
        // A child is returned only when exactly one writable row exists; zero rows, or two or
        // more, give null.
        return (childrenList.size() == 1) ? childrenList.get(0) : null;
    }

    @Nullable
    public Children getChildren(int id) {
        try {
            // A SQLException is printed and turned into null, the same result as an id with no
            // row.
            return queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    public PreparedQuery<Children> getAllChildren() throws SQLException {
        QueryBuilder<Children, Integer> qb = queryBuilder();
        // Children flagged is_unknown are left out. The query is prepared but not run, so the
        // caller decides how to execute it.
        qb.where().eq("is_unknown", false);
        qb.orderBy("is_mine", false);
        return qb.prepare();
    }

    @NonNull
    public PreparedQuery<Children> getAvailableForInviteChildren() throws SQLException {
        QueryBuilder<Children, Integer> qb = queryBuilder();
        // A child must have both write and invite permission to be listed.
        qb.where().eq("is_allow_write", true).and().eq("is_allow_invite", true);
        qb.orderBy("is_mine", false);
        return qb.prepare();
    }

    @NonNull
    public ArrayList<Integer> getChildrenIdList() throws SQLException {
        QueryBuilder<Children, Integer> qb = queryBuilder();
        ArrayList<Integer> childIdList = new ArrayList<>();
        // Collects the id of every row in the order the query returns them; an empty table gives
        // an empty list.
        for (int i = 0; i < qb.query().size(); i++){
            childIdList.add((qb.query().get(i)).getId());
        }
        return childIdList;
    }

    @NonNull
    public QueryBuilder<Children, Integer> getChildrenBirthdaysQb() {
        // The builder has no where clause and is returned unrun, so callers can add filters before
        // querying.
        QueryBuilder<Children, Integer> qb = queryBuilder();
        // Upcoming birthdays in this year first, then by month and day
        qb.orderByRaw("case " +
                "when (" +
                "strftime('%m', birthdate) - strftime('%m', 'now')" +
                ") >= 0 then 1 " +
                "else 0 " +
                "end DESC, " +
                "strftime('%m', birthdate) - strftime('%m', 'now'), " +
                "strftime('%d', birthdate)");
        // Worked example in April: a May birthday has month difference 1, gets key 1 and sorts
        // before a March birthday with difference -1 and key 0. Within a key, smaller month
        // differences come first, then the day of month. A birthday earlier in the current month
        // still gets key 1, because only months are compared. strftime yields text such as '05',
        // which SQLite converts to a number for the subtraction.
        return qb;
    }

    public Boolean checkChildrenCount(){
        try {
            // True only when at least one row exists; a SQLException gives false, the same answer
            // as an empty table.
            if (queryBuilder().countOf() > 0) {
                return true;
            }
        } catch (SQLException e) {
            return false;
        }
        return false;
    }
}
