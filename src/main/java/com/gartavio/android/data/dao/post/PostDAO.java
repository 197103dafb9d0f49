/*
 * Reads, counts and deletes Post rows, keyed by UUID, through ORMLite. The two lookups by id
 * differ only in what a SQLException yields, and counts are taken per user_id with an optional
 * filter on task_id.
 */
package com.gartavio.android.data.dao.post;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.post.Post;

import java.sql.SQLException;
import java.util.UUID;

public class PostDAO extends AndroidBaseDaoImpl<Post, UUID> {

    public PostDAO(ConnectionSource connectionSource,
            Class<Post> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Deletes all posts whose children_id equals childId; a SQLException propagates to the caller.
     */
    public void deletePostsByChildId(Integer childId) throws SQLException {
        DeleteBuilder<Post, UUID> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq("children_id", childId);
        deleteBuilder.delete();
    }

    @Nullable
    public Post getPost(UUID postId) {
        try {
            return queryForId(postId);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * On SQLException returns a new empty Post instead of null, while an id with no row still
     * yields null from queryForId.
     */
    @Deprecated
    public Post getPostByID(UUID postID) {
        try {
            return queryForId(postID);
        } catch (SQLException e) {
            return new Post();
        }
    }

    /**
     * With taskRequired set, only posts whose task_id is not null are counted.
     */
    public long getPostCount(Integer childId, boolean taskRequired) throws SQLException {
        QueryBuilder<Post, UUID> qb = queryBuilder();
        if (taskRequired) {
            return qb.where().eq("user_id", childId).and().isNotNull("task_id").countOf();
        } else {
            return qb.where().eq("user_id", childId).countOf();
        }
    }
}
