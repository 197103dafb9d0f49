/*
 * ORMLite DAO for FormPeriod rows keyed by Integer, adding nothing to the Android base DAO. The
 * constructor passes the connection source and entity class through and may throw SQLException.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.form.FormPeriod;

import java.sql.SQLException;

public class FormPeriodDAO extends AndroidBaseDaoImpl<FormPeriod, Integer> {
    public FormPeriodDAO(ConnectionSource connectionSource, Class<FormPeriod> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
