/*
 * ORMLite DAO for Photo rows keyed by Integer, grouping photos by the post_id UUID to list them in
 * order or delete them together. Both methods let SQLException reach the caller.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Photo;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class PhotoDAO extends BaseDaoImpl<Photo, Integer> {
    public PhotoDAO(ConnectionSource connectionSource, Class<Photo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Photo> getPhotosByPost(UUID post_id) throws SQLException {
        QueryBuilder<Photo, Integer> qb = queryBuilder();

        qb.where().eq("post_id", post_id);
        // The list follows the stored photo_order values, lowest first.
        qb.orderBy("photo_order", true);

        return qb.query();
    }

    /**
     * Deletes all photos of one post in a single statement and leaves rows of other posts
     * untouched.
     */
    public void deleteByPost(UUID post_id) throws SQLException {
        DeleteBuilder<Photo, Integer> qb = deleteBuilder();
        qb.where().eq("post_id", post_id);
        qb.delete();
    }
}
