/*
 * Looks up and removes media rows that belong to an upload, matched through the "upload_id"
 * column. Deleting swallows SQLException, while the three readers rethrow it. Each reader builds a
 * fresh where clause on upload_id. The first-row variants return null when nothing matches.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.UploadMedia;

import java.sql.SQLException;
import java.util.List;

public class UploadMediaDAO extends AndroidBaseDaoImpl<UploadMedia, Integer> {

    public UploadMediaDAO(ConnectionSource connectionSource, Class<UploadMedia> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Removes all media of the upload. Errors are only printed.
     */
    public void deleteMediaByUploadId(Integer uploadId) {
        DeleteBuilder<UploadMedia, Integer> builder = deleteBuilder();
        try {
            builder.where().eq("upload_id", uploadId);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one media row of the upload, or null when it has none. No ordering is set, so which
     * row comes first is up to the database.
     */
    public UploadMedia getFirstUploadMedia(int uploadId) throws SQLException {
        QueryBuilder<UploadMedia, Integer> queryBuilder = queryBuilder();
        Where<UploadMedia, Integer> builder = queryBuilder.where();
        builder.eq("upload_id", uploadId);
        return queryBuilder.queryForFirst();
    }

    /**
     * Matches rows whose upload_slug holds the four-character text "null", which is not the same
     * as SQL NULL. A column that is truly NULL does not satisfy eq.
     */
    public UploadMedia getLocalUploadMedia(int uploadId) throws SQLException {
        QueryBuilder<UploadMedia, Integer> queryBuilder = queryBuilder();
        Where<UploadMedia, Integer> builder = queryBuilder.where();
        builder.eq("upload_id", uploadId).and().eq("upload_slug", "null");
        return queryBuilder.queryForFirst();
    }

    /**
     * Returns all media rows of the upload in no set order, or an empty list when there are none.
     */
    public List<UploadMedia> getUploadMedia(int uploadId) throws SQLException {
        QueryBuilder<UploadMedia, Integer> queryBuilder = queryBuilder();
        Where<UploadMedia, Integer> builder = queryBuilder.where();
        builder.eq("upload_id", uploadId);
        return queryBuilder.query();
    }
}
