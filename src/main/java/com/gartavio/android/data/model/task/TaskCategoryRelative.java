/*
 * Link row that pairs one TaskCategory with one Task, stored by ORMLite. Both foreign columns are
 * non-null and together form a unique combination, so the same category and task pair can be
 * stored only once.
 */
package com.gartavio.android.data.model.task;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@SuppressWarnings("unused")
public class TaskCategoryRelative {

    @DatabaseField(generatedId = true)
    private int id;

    public static final String FIELD_CATEGORY_ID = "FIELD_CATEGORY_ID";

    public static final String FIELD_TASK_ID = "FIELD_TASK_ID";

    /**
     * Only the category's id is written to this column. The foreign field has no auto-refresh, so
     * a loaded row's category carries just that id until it is refreshed.
     */
    @DatabaseField(columnName = FIELD_CATEGORY_ID, foreign = true, canBeNull = false, uniqueCombo = true)
    private TaskCategory mTaskCategory;

    @DatabaseField(columnName = FIELD_TASK_ID, foreign = true, canBeNull = false, uniqueCombo = true)
    private Task task;

    public TaskCategoryRelative(@NonNull TaskCategory taskCategory,
                                @NonNull Task task) {
        this.mTaskCategory = taskCategory;
        this.task = task;
    }

    @NonNull
    public Task getTask() {
        return task;
    }

    @NonNull
    public TaskCategory getTaskCategory() {
        return mTaskCategory;
    }

    /**
     * ORMLite creates rows through this no-argument constructor and then fills in the fields.
     */
    public TaskCategoryRelative() {
    }

}
