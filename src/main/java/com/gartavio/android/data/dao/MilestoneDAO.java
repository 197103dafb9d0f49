/*
 * ORMLite DAO for Milestone rows keyed by Integer on the plain BaseDaoImpl, with only inherited
 * methods; construction may throw SQLException.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.milestone.Milestone;

import java.sql.SQLException;

public class MilestoneDAO extends BaseDaoImpl<Milestone, Integer> {
    public MilestoneDAO(ConnectionSource connectionSource, Class<Milestone> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
