/*
 * ORMLite DAO for Comment rows keyed by UUID, with lookups tied to the post_id column. Counting
 * and the fetch by id hide SQL errors behind fallback values. The per-post query is prepared for
 * the caller and lets SQLException through.
 */
package com.gartavio.android.data.dao;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Comment;

import java.sql.SQLException;
import java.util.UUID;

public class CommentDAO extends AndroidBaseDaoImpl<Comment, UUID> {
    public CommentDAO(ConnectionSource connectionSource, Class<Comment> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public long countOf(UUID post_id) {
        QueryBuilder<Comment, UUID> qb = queryBuilder();
        try {
            qb.where().eq("post_id", post_id);
            // A SQLException gives 0, the same count as a post with no comments.
            return qb.countOf();
        } catch (SQLException e) {
            return 0;
        }
    }

    public Comment getCommentById(UUID comment_id) {
        try {
            // On a SQLException a new empty Comment is returned instead of null. An id with no row
            // still yields null from queryForId.
            return queryForId(comment_id);
        } catch (SQLException e) {
            return new Comment();
        }
    }

    public PreparedQuery<Comment> getCommentsByPostId(UUID post_id) throws SQLException {
        QueryBuilder<Comment, UUID> qb = queryBuilder();
        qb.where().eq("post_id", post_id);
        // Comments of the post come oldest first by the created column.
        qb.orderBy("created", true);
        return qb.prepare();
    }
}
