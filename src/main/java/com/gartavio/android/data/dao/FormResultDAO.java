/*
 * ORMLite DAO for FormResult rows keyed by Integer. It compares progress with 100 to split a
 * child's results into completed and partly done ones. The three query methods return unrun
 * builders filtered by child_id. findExistOrCreate looks up one result for a child and form pair.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.form.Form;
import com.gartavio.android.data.model.form.FormResult;

import java.sql.SQLException;

public class FormResultDAO extends AndroidBaseDaoImpl<FormResult, Integer> {
    public FormResultDAO(ConnectionSource connectionSource, Class<FormResult> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public QueryBuilder<FormResult, Integer> getFormsResultQb(int childId) throws SQLException {
        QueryBuilder<FormResult, Integer> qb = queryBuilder();
        qb.where().eq("child_id", childId);
        return qb;
    }

    public QueryBuilder<FormResult, Integer> getFormsResultCompletedQb(int childId) throws SQLException {
        QueryBuilder<FormResult, Integer> qb = queryBuilder();
        // Completed means progress is exactly 100. A value above 100 matches neither this query
        // nor the uncompleted one.
        qb.where().eq("child_id", childId).and().eq("progress", 100);
        return qb;
    }

    public QueryBuilder<FormResult, Integer> getFormsResultUnCompletedQb(int childId) throws SQLException {
        QueryBuilder<FormResult, Integer> qb = queryBuilder();
        // Progress must lie strictly between 0 and 100. Progress 50 matches, but 0 and 100 do not,
        // so untouched results are left out.
        qb.where().eq("child_id", childId).and().lt("progress", 100).and().gt("progress", 0);
        return qb;
    }

    /**
     * Matches child_id with the child's id and profile_id with the form's id. No match, or a
     * SQLException, gives a new FormResult that is not saved here. Both arguments must be
     * non-null, because their ids are read before the query runs.
     */
    public FormResult findExistOrCreate(Form form, Children child) {
        QueryBuilder<FormResult, Integer> qb = queryBuilder();
        FormResult formResult;
        try {
            qb.where().eq("child_id", child.getId()).and().eq("profile_id", form.getId());
            formResult = qb.queryForFirst();
            if (null == formResult)
                return new FormResult();
        } catch (SQLException e) {
            formResult = new FormResult();
        }
        return formResult;
    }
}
