/*
 * One typed piece of content that belongs to a Task, persisted by ORMLite as a text value plus an
 * integer type code tagged with ContainerType. The type can be set as a code directly, or from a
 * string name that setType(String) turns into one of the eight constants.
 */
package com.gartavio.android.data.model.task;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DatabaseTable
@SuppressWarnings("unused")
public class TaskContainer {

    /**
     * The annotation has source retention, so it only lets lint flag ints outside the listed
     * constants. Nothing checks the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UNK, TEXT, IMAGE, VIDEO, ALERT, LIST_OL, LIST_UL, BUTTON})
    public @interface ContainerType{}

    public static final int UNK = 0x0000;
    public static final int TEXT = 0x0001;
    public static final int IMAGE = 0x0002;
    public static final int VIDEO = 0x0003;
    public static final int ALERT = 0x0004;
    public static final int LIST_OL = 0x0005;
    public static final int LIST_UL = 0x0006;
    public static final int BUTTON = 0x0007;

    public static final String FIELD_TYPE_ID = "type_id";

    public static final String FIELD_TASK_ID = "task_id";

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The schema declares this column non-null, so inserting a container whose value was never set
     * fails in the database.
     */
    @DatabaseField(canBeNull = false)
    private String value;

    @DatabaseField(columnName = FIELD_TYPE_ID)
    @ContainerType
    private int type;

    /**
     * Nullable foreign column that stores only the task id. A loaded container's task therefore
     * carries just that id.
     */
    @DatabaseField(columnName = FIELD_TASK_ID, foreign = true)
    private Task task;

    public Task getTask() {
        return task;
    }

    @ContainerType
    public int getType() {
        return type;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setType(@ContainerType int type) {
        this.type = type;
    }

    public void setValue(@NonNull String value) {
        this.value = value;
    }

    /**
     * Matches the exact lowercase names and is case-sensitive, so "Text" falls through to UNK (0).
     * For "list_ul" it stores LIST_UL (6) and returns 6. Unlike the int overload, it reports back
     * the code it stored.
     */
    @ContainerType
    public int setType(@NonNull String type) {
        switch (type) {
            case "text":
                this.type = TEXT;
                break;
            case "image":
                this.type = IMAGE;
                break;
            case "video":
                this.type = VIDEO;
                break;
            case "alert":
                this.type = ALERT;
                break;
            case "list_ol":
                this.type = LIST_OL;
                break;
            case "list_ul":
                this.type = LIST_UL;
                break;
            case "button":
                this.type = BUTTON;
                break;
            default:
                this.type = UNK;
        }
        return this.type;
    }
}
