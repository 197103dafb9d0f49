/*
 * ORMLite DAO for FormAnswer rows keyed by Integer. Rows are found by profile_id and child_id
 * together, or listed by child_id alone.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.form.FormAnswer;

import java.sql.SQLException;

public class FormAnswerDAO extends AndroidBaseDaoImpl<FormAnswer, Integer> {
    public FormAnswerDAO(ConnectionSource connectionSource, Class<FormAnswer> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public FormAnswer find(Integer profileId, Integer childId) throws SQLException {
        QueryBuilder<FormAnswer, Integer> qb = queryBuilder();
        qb.where().eq("profile_id", profileId).and().eq("child_id", childId);
        // Both ids must match. The result is null when no row does, and a SQLException reaches the
        // caller.
        return qb.queryForFirst();
    }

    /**
     * Uses the same match as find but never returns null. No match, or a SQLException, yields a
     * new FormAnswer that this method does not save.
     */
    public FormAnswer findExistOrCreate(Integer profileId, Integer childId) {
        try {
            QueryBuilder<FormAnswer, Integer> qb = queryBuilder();
            qb.where().eq("profile_id", profileId).and().eq("child_id", childId);
            FormAnswer formAnswer = qb.queryForFirst();
            if (null != formAnswer)
                return formAnswer;
            else
                return new FormAnswer();
        } catch (SQLException e) {
            return new FormAnswer();
        }
    }

    public QueryBuilder<FormAnswer, Integer> getFormAnswerQb(int childId) throws SQLException {
        // The builder is returned unrun, so callers may add ordering or run it as they need;
        // building the where clause can throw SQLException.
        QueryBuilder<FormAnswer, Integer> qb = queryBuilder();
        qb.where().eq("child_id", childId);
        return qb;
    }
}
