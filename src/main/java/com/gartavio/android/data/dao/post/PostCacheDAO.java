/*
 * Stores PostCache rows grouped by a cache tag string, and every query filters on the cache_tag
 * column. Callers can get query builders for a tag, either unordered or sorted by ascending order.
 * They can also read the order value of the newest row in a tag, clear a whole tag, or upsert a
 * row keyed by the pair of tag and post id.
 */
package com.gartavio.android.data.dao.post;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.post.PostCache;

import java.sql.SQLException;

public class PostCacheDAO extends BaseDaoImpl<PostCache, Integer> {
    public PostCacheDAO(ConnectionSource connectionSource, Class<PostCache> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Sorts the tag's rows by _id descending, so the first row is the most recently inserted one,
     * and returns its order value. An empty tag or any exception gives 0.
     */
    public int getLastOrder(String cacheTag) {
        int lastN = 0;

        try {
            QueryBuilder<PostCache, Integer> qb = queryBuilder();
            qb.where().eq("cache_tag", cacheTag);
            qb.orderBy("_id", false);

            PostCache cache = qb.queryForFirst();
            if (cache != null) {
                lastN = cache.getOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastN;
    }

    /**
     * Deletes every row whose cache_tag equals tag; a SQLException is printed and swallowed,
     * leaving the rows in place.
     */
    public void removeByTag(@NonNull String tag) {
        DeleteBuilder<PostCache, Integer> db = deleteBuilder();
        try {
            db.where().eq("cache_tag", tag);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public QueryBuilder<PostCache, Integer> tagOrderedQb(String tag) throws SQLException {
        QueryBuilder<PostCache, Integer> qb = queryBuilder();
        qb.where().eq("cache_tag", tag);
        qb.orderBy("order", true);
        return qb;
    }

    public QueryBuilder<PostCache, Integer> tagQb(String tag) throws SQLException {
        QueryBuilder<PostCache, Integer> qb = queryBuilder();
        qb.where().eq("cache_tag", tag);
        return qb;
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(@NonNull PostCache data) throws SQLException {
        int numLines;

        QueryBuilder<PostCache, Integer> qb = queryBuilder();
        // The same Where object drives both the count and, on the update branch, the update
        // builder, so the update touches only rows that match this tag and post id.
        Where<PostCache, Integer> where = qb.where().eq("cache_tag", data.getCacheTag())
                .and()
                .eq("post_id", data.getPost().getId());
        // A match rewrites post_id on the matching rows and reports updated with the changed row
        // count; otherwise data is inserted and reported as created.
        if (qb.countOf() > 0) {
            UpdateBuilder<PostCache, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("post_id", data.getPost());
            updateBuilder.setWhere(where);
            numLines = updateBuilder.update();
            return new CreateOrUpdateStatus(false, true, numLines);
        } else {
            numLines = create(data);
            return new CreateOrUpdateStatus(true, false, numLines);
        }
    }
}
