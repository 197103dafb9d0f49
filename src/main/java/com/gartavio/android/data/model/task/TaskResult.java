/*
 * Per-child record for a Task, persisted by ORMLite. It holds whether the child completed the task
 * and marked it as a favorite, a post id and a read flag. The task and child foreign columns form
 * a unique combination, so each child has at most one result per task.
 */
package com.gartavio.android.data.model.task;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.Const;
import com.gartavio.android.data.model.Children;

import java.util.UUID;

@DatabaseTable
@SuppressWarnings("unused")
public class TaskResult {

    public static final String FIELD_ID = "_id";

    public static final String FIELD_CHILD_ID = "child_id";

    public static final String FIELD_TASK_ID = "task_id";

    public static final String FIELD_COMPLETED = "completed";

    public static final String FIELD_FAVORITES = "favorites";


    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * These are boxed Booleans, so completed and favorites stay null until set, and isCompleted
     * and isFavorites can return null. Unboxing a null throws NullPointerException.
     */
    @DatabaseField(columnName = FIELD_COMPLETED)
    private Boolean completed;

    @DatabaseField(columnName = FIELD_FAVORITES)
    private Boolean favorites;

    /**
     * foreignAutoRefresh makes ORMLite load the whole Task whenever a result is read, so getTask
     * returns a filled object rather than only an id.
     */
    @DatabaseField(foreign = true, columnName = FIELD_TASK_ID, canBeNull = false, foreignAutoRefresh = true, uniqueCombo = true)
    private Task task;

    /**
     * Unlike task, this field has no auto-refresh, so a loaded result's Children has only its id
     * set.
     */
    @DatabaseField(foreign = true, columnName = FIELD_CHILD_ID, canBeNull = false, uniqueCombo = true)
    private Children children;

    /**
     * Starts as Const.EMPTY_UUID rather than null, so a result saved without calling setPostId
     * still stores a non-null value.
     */
    @DatabaseField
    private UUID postId = Const.EMPTY_UUID;

    /**
     * New results allow reading unless setAllowRead(false) is called before saving.
     */
    @DatabaseField
    private boolean allowRead = true;

    public boolean allowRead() {
        return allowRead;
    }

    public Children getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public UUID getPostId() {
        return postId;
    }

    @NonNull
    public Task getTask() {
        return task;
    }

    public Boolean isCompleted() {
        return completed;
    }

    public Boolean isFavorites() {
        return favorites;
    }

    public void setAllowRead(boolean allowRead) {
        this.allowRead = allowRead;
    }

    public void setChildren(Children children) {
        this.children = children;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setFavorites(Boolean favorites) {
        this.favorites = favorites;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostId(UUID postId) {
        this.postId = postId;
    }

    public void setTask(@NonNull Task task) {
        this.task = task;
    }

}
