/*
 * ORMLite DAO for FormQuestion rows keyed by Integer.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.form.FormQuestion;

import java.sql.SQLException;

public class FormQuestionDAO extends AndroidBaseDaoImpl<FormQuestion, Integer> {
    public FormQuestionDAO(ConnectionSource connectionSource, Class<FormQuestion> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Builds, without running, a query for one profile_id's questions. They are sorted ascending
     * by step_order, then order, then _id, so questions come grouped by step and the order within
     * a step is stable.
     */
    public QueryBuilder<FormQuestion, Integer> getFormQuestionsQb(int profileId) throws SQLException {
        QueryBuilder<FormQuestion, Integer> qb = queryBuilder();
        qb.where().eq("profile_id", profileId);
        qb.orderBy("step_order", true);
        qb.orderBy("order", true);
        qb.orderBy("_id", true);
        return qb;
    }
}
