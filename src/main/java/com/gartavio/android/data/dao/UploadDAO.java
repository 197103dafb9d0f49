/*
 * Manages Upload rows: counting them, deleting or loading one by id, preparing a per-child query,
 * and marking uploads failed. Most methods catch SQLException and fall back to 0, null or doing
 * nothing. getUploadByChildId and setUploadsFailed pass the exception on.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Upload;

import java.sql.SQLException;

public class UploadDAO extends AndroidBaseDaoImpl<Upload, Integer> {

    public UploadDAO(ConnectionSource connectionSource, Class<Upload> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns 0 on SQLException, which looks the same as an empty table.
     */
    public long countOfUploads() {
        QueryBuilder<Upload, Integer> queryBuilder = queryBuilder();
        try {
            return queryBuilder.countOf();
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Deletes by the "_id" column. A failure is only printed, so the caller gets no signal.
     */
    public void deleteUploadById(Integer uploadId) {
        DeleteBuilder<Upload, Integer> deleteBuilder = deleteBuilder();
        try {
            deleteBuilder.where().eq("_id", uploadId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters on the column "childId". The caller runs the returned prepared query.
     */
    public PreparedQuery<Upload> getUploadByChildId(Integer childId) throws SQLException {
        QueryBuilder<Upload, Integer> builder = queryBuilder();
        builder.where().eq("childId", childId);
        return builder.prepare();
    }

    /**
     * null means either that no such row exists or that the query failed.
     */
    public Upload getUploadByID(Integer uploadId) {
        try {
            return queryForId(uploadId);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * No where clause is added, so every Upload row gets status FAIL_UPLOAD, whatever its current
     * status.
     */
    public void setUploadsFailed() throws SQLException {
        UpdateBuilder<Upload, Integer> builder = updateBuilder();
        builder.updateColumnValue("status", Upload.Status.FAIL_UPLOAD);
        builder.update();
    }
}
