/*
 * Records that a task result belongs to a named cached task list at a given position. The static
 * helpers build tags from child and category ids, formatting them with the locale from
 * LanguageUtils so the same ids always produce the same tag. The setters return the entry itself,
 * so a new row can be filled in one chained expression before it is stored. The cache tag is
 * indexed for selecting the entries of one list.
 */
package com.gartavio.android.data.model.task;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.utils.LanguageUtils;

@DatabaseTable
public class TaskCache {
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_TASK_ID = "task_id";
    public final static String FIELD_CACHE_TAG = "cache_tag";

    @DatabaseField(canBeNull = false, columnName = FIELD_CACHE_TAG, index = true)
    private String cacheTag;

    /**
     * Named taskResult but stored in the task_id column; only the referenced result's id is
     * loaded, because the reference is not auto-refreshed.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_TASK_ID, foreign = true)
    private TaskResult taskResult;

    @DatabaseField(columnName = FIELD_ORDER)
    private int order;


    public TaskCache() {
    }

    @NonNull
    public static String tagCompleted(int childId) {
        // For example, tagCompleted(7) gives "completed_7"; the course and favorites helpers
        // follow the same pattern with their own prefixes.
        return String.format(LanguageUtils.getDefaultLocale(), "completed_%d", childId);
    }

    @NonNull
    public static String tagCourse(int childId) {
        return String.format(LanguageUtils.getDefaultLocale(), "course_%d", childId);
    }

    @NonNull
    public static String tagFavorites(int childId) {
        return String.format(LanguageUtils.getDefaultLocale(), "favorites_%d", childId);
    }

    @NonNull
    public static String tagList(int categoryId, int childId) {
        // The category id comes first: tagList(3, 7) gives "list_3_7", which is distinct from
        // tagList(7, 3).
        return String.format(LanguageUtils.getDefaultLocale(), "list_%d_%d", categoryId, childId);
    }

    @NonNull
    public String getCacheTag() {
        return cacheTag;
    }

    @NonNull
    public TaskCache setCacheTag(@NonNull String cacheTag) {
        this.cacheTag = cacheTag;
        return this;
    }

    public int getOrder() {
        return order;
    }

    @NonNull
    public TaskCache setOrder(int order) {
        this.order = order;
        return this;
    }


    @NonNull
    public TaskResult getTaskResult() {
        return taskResult;
    }

    @NonNull
    public TaskCache setTaskResult(@NonNull TaskResult taskResult) {
        this.taskResult = taskResult;
        return this;
    }
}
