/*
 * Stores the membership of a post in one named cached list, together with its position. One post
 * row can therefore appear in several tagged lists, each with its own order. The static helpers
 * build the tag strings that group entries. They format numbers with the locale from
 * LanguageUtils, so tags come out identical on writes and reads.
 */
package com.gartavio.android.data.model.post;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.utils.LanguageUtils;

@DatabaseTable
public class PostCache {
    public final static String FIELD_ID = "_id";
    public final static String FIELD_POST_ID = "post_id";
    public final static String FIELD_CACHE_TAG = "cache_tag";
    public final static String FIELD_ORDER = "order";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Only the post id is loaded when an entry is read, because the reference is not
     * auto-refreshed.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_POST_ID, foreign = true)
    private Post post;

    /**
     * Indexed because entries are grouped and selected by this tag.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_CACHE_TAG, index = true)
    private String cacheTag;

    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    public PostCache() {
    }

    public static String tagNews() {
        return String.format("%s", "news");
    }

    public static String tagTask(int taskId) {
        // For example, tagTask(42) yields "task_42"; tagTimeline follows the same pattern with its
        // own prefix, so tagTimeline(7) gives "timeline_7".
        return String.format(LanguageUtils.getDefaultLocale(), "task_%d", taskId);
    }

    public static String tagTimeline(int childId) {
        return String.format(LanguageUtils.getDefaultLocale(), "timeline_%d", childId);
    }

    @NonNull
    public String getCacheTag() {
        return cacheTag;
    }

    public void setCacheTag(@NonNull String tag) {
        this.cacheTag = tag;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @NonNull
    public Post getPost() {
        return post;
    }

    public void setPost(@NonNull Post post) {
        this.post = post;
    }
}
