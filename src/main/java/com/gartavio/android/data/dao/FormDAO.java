/*
 * ORMLite DAO for Form rows keyed by Integer. It gives a sorted query builder and a name lookup
 * that hides lookup failures behind an empty string.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.form.Form;

import java.sql.SQLException;

public class FormDAO extends AndroidBaseDaoImpl<Form, Integer> {
    public FormDAO(ConnectionSource connectionSource, Class<Form> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public QueryBuilder<Form, Integer> getFormsQb(){
        QueryBuilder<Form, Integer> qb = queryBuilder();
        // Rows are sorted by period_id, then order, both ascending. Remaining ties put the higher
        // _id first.
        qb.orderBy("period_id", true);
        qb.orderBy("order", true);
        qb.orderBy("_id", false);
        return qb;
    }

    public String getFormName(int formId){
        try {
            // A missing form or a SQLException both give an empty string; otherwise the value from
            // getProfileName is returned as is.
            Form form = queryForId(formId);
            if (null == form) {
                return "";
            }
            return form.getProfileName();
        } catch (SQLException e) {
            return "";
        }
    }
}
