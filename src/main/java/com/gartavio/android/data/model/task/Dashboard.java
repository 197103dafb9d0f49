/*
 * Describes one dashboard entry wrapping a task result. It holds a type code, a sort position, an
 * optional child, and the state of the ignore, postpone and completion actions. The ability flags
 * ignorable and postponable default to true and the state flags to false, so a fresh entry offers
 * both actions and has taken neither. The type arrives either as a server string through
 * setType(String), which maps it to a TYPE_ code, or directly as a code through setType(int).
 */
package com.gartavio.android.data.model.task;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.gartavio.android.data.model.Children;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Dashboard {

    public static final String FIELD_ID = "_id";
    public static final String FIELD_POSTPONED = "postponed";
    public static final String FIELD_IGNORED = "ignored";
    public static final String FIELD_CHILD_ID = "child_id";
    public static final String FIELD_TASK_RESULT_ID = "task_result_id";
    public static final String FIELD_SORT_NUM = "sort_num";

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TASK = 1;
    public static final int TYPE_TASK_FOR_CHILD = 2;

    /**
     * Primary key supplied by the caller, not generated, so it must be set before the entry is
     * stored.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    private Integer id;

    @DatabaseField(canBeNull = false)
    private int type = TYPE_UNKNOWN;

    @DatabaseField
    private boolean ignorable = true;

    @DatabaseField
    private boolean postponable = true;

    @DatabaseField
    private boolean completed = false;

    @DatabaseField(columnName = FIELD_POSTPONED)
    private boolean postponed = false;

    @DatabaseField(columnName = FIELD_IGNORED)
    private boolean ignored = false;

    /**
     * Every entry must reference a task result, which is loaded along with it.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_TASK_RESULT_ID, foreign = true, foreignAutoRefresh = true)
    private TaskResult taskResult;

    /**
     * May be null for entries not bound to a child; when it is set, the child row is loaded with
     * the entry.
     */
    @DatabaseField(canBeNull = true, columnName = FIELD_CHILD_ID, foreign = true, foreignAutoRefresh = true)
    private Children child;

    /**
     * Defaults to 0, so entries never given a position tie with each other when sorted.
     */
    @DatabaseField(columnName = FIELD_SORT_NUM)
    private int sortNum = 0;

    @Nullable
    public Children getChild() {
        return child;
    }

    public void setChild(@Nullable Children child) {
        this.child = child;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isIgnorable() {
        return ignorable;
    }

    public void setIgnorable(boolean ignorable) {
        this.ignorable = ignorable;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public boolean isPostponable() {
        return postponable;
    }

    public void setPostponable(boolean postponable) {
        this.postponable = postponable;
    }

    public boolean isPostponed() {
        return postponed;
    }

    public void setPostponed(boolean postponed) {
        this.postponed = postponed;
    }

    @NonNull
    public TaskResult getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(@NonNull TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps the server type text: "task_for_child" gives TYPE_TASK_FOR_CHILD (2) and "task" gives
     * TYPE_TASK (1). Anything else, including null or a different case such as "Task", gives
     * TYPE_UNKNOWN (0). Calling equals on the literal keeps null input from throwing.
     */
    public void setType(String type) {

        if ("task_for_child".equals(type))
            this.type = TYPE_TASK_FOR_CHILD;
        else if ("task".equals(type))
            this.type = TYPE_TASK;
        else
            this.type = TYPE_UNKNOWN;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Source-only IntDef for lint checks on the three TYPE_ codes; it does not constrain values at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_UNKNOWN, TYPE_TASK, TYPE_TASK_FOR_CHILD})
    public @interface Type {

    }
}
