/*
 * ORMLite DAO for Kinship rows keyed by Integer, offering a prepared query over the table.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Kinship;

import java.sql.SQLException;

public class KinshipDAO extends AndroidBaseDaoImpl<Kinship, Integer> {
    public KinshipDAO(ConnectionSource connectionSource, Class<Kinship> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public PreparedQuery<Kinship> getKinship() throws SQLException {
        queryBuilder().orderBy("_id", true);
        // The prepared query has no where clause, so running it returns every Kinship row.
        return queryBuilder().prepare();
    }
}
