/*
 * Gives the Video table ORMLite's standard create, read, update and delete operations through
 * BaseDaoImpl, adding no queries of its own.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Video;

import java.sql.SQLException;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {

    public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
