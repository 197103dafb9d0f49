/*
 * Stores a course as an ORMLite row: its id, sort position, type, title, optional description and
 * image, product, task counters and an access flag. The column-name constants give queries one
 * shared spelling for the id, order and access columns. Type lists the two accepted type strings.
 * The getters and setters only read and write the fields, with no checks.
 */
package com.gartavio.android.data.model.course;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.misc.Image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DatabaseTable
public class Course {

    public static final String FIELD_ID = "_id";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_ACCESS_GRANTED = "accessGranted";

    /**
     * The id is not generated by the database. setId must be called before the row is written,
     * because this value is the key that updates and lookups match on.
     */
    @DatabaseField(id = true, columnName = FIELD_ID)
    private int id;

    /**
     * Stored under the column name "order". FIELD_ORDER is the name queries use to sort courses by
     * position.
     */
    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    @DatabaseField(canBeNull = false)
    @NonNull
    private String type;

    @DatabaseField(canBeNull = false)
    @NonNull
    private String title;

    @DatabaseField
    @Nullable
    private String description;

    /**
     * Saved as a serialized blob rather than as its own table, so Image must stay Serializable for
     * the row to be written.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @Nullable
    private Image image;

    @DatabaseField(canBeNull = false)
    @NonNull
    private String product;

    /**
     * Plain counters kept on the course row and set through their setters. Nothing in this class
     * derives them from stored quests.
     */
    @DatabaseField
    private int taskCount;

    @DatabaseField
    private int taskNewCount;

    /**
     * FIELD_ACCESS_GRANTED names this column, so queries can filter courses by access without
     * repeating the string.
     */
    @DatabaseField(columnName = FIELD_ACCESS_GRANTED)
    private boolean accessGranted;

    @Nullable
    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public Image getImage() {
        return image;
    }

    public int getOrder() {
        return order;
    }

    @NonNull
    public String getProduct() {
        return product;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public int getTaskNewCount() {
        return taskNewCount;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public boolean isAccessGranted() {
        return accessGranted;
    }

    public void setAccessGranted(boolean accessGranted) {
        this.accessGranted = accessGranted;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(@Nullable Image image) {
        this.image = image;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProduct(@NonNull String product) {
        this.product = product;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskNewCount(int taskNewCount) {
        this.taskNewCount = taskNewCount;
    }

    public void setTitle(@NonNull
                                 String title) {
        this.title = title;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    /**
     * With SOURCE retention the allowed values are checked only by tooling at compile time.
     * setType accepts any non-null string, and the column stores whatever it is given.
     */
    @StringDef({Course.Type.ORDINARY, Course.Type.SPLAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String ORDINARY = "ordinary";
        String SPLAT = "splat";
    }
}
