/*
 * Stores one quest of a course as an ORMLite row. The row links to its parent course and holds a
 * type, title, timing windows in seconds, a colour, a serialized icon and a free-form meta string.
 * QuestResult reads availableTime and blockedTime to work out a quest's status. SplatQuestMeta and
 * TaskQuestMeta parse the meta string as JSON, depending on the quest type.
 */
package com.gartavio.android.data.model.course;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.misc.Icon;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DatabaseTable
public class Quest {

    public static final String FIELD_ID = "_id";
    /**
     * The column is named "quest_order" instead of "order", unlike the column in Course.
     */
    public static final String FIELD_ORDER = "quest_order";
    public static final String FIELD_COURSE_ID = "course_id";

    @DatabaseField(id = true, columnName = FIELD_ID)
    private int id;

    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    /**
     * Without auto-refresh, a loaded quest's course holds only its id. The other course fields
     * stay unset until the course is refreshed or queried separately.
     */
    @DatabaseField(columnName = FIELD_COURSE_ID, foreign = true)
    private Course course;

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
     * Given in seconds. QuestResult multiplies it by 1000 and adds it to the completion time: a
     * completed quest expires once completed plus availableTime has passed.
     */
    @DatabaseField
    private long availableTime;

    /**
     * Also given in seconds. Once the previous quest is completed, this quest counts as BLOCKED
     * until that completion time plus blockedTime. For example, 600 means ten minutes after the
     * previous completion.
     */
    @DatabaseField
    private long blockedTime;

    /**
     * A JSON string whose layout depends on type. Task quests need a task_id field, and splat
     * quests need comics, hints, video and videocover.
     */
    @DatabaseField
    private String meta;

    /**
     * A packed ARGB colour int, as marked by ColorInt, stored directly as an integer column.
     */
    @DatabaseField
    @ColorInt
    private int backgroundColor;

    /**
     * Stored as a serialized blob and must not be null, so a quest needs an icon set before the
     * row is written.
     */
    @DatabaseField(canBeNull = false, dataType = DataType.SERIALIZABLE)
    @NonNull
    private Icon icon;

    public long getAvailableTime() {
        return availableTime;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public long getBlockedTime() {
        return blockedTime;
    }

    @NonNull
    public Course getCourse() {
        return course;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @NonNull
    public Icon getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getMeta() {
        return meta;
    }

    public int getOrder() {
        return order;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setAvailableTime(long availableTime) {
        this.availableTime = availableTime;
    }

    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBlockedTime(long blockedTime) {
        this.blockedTime = blockedTime;
    }

    public void setCourse(@NonNull Course course) {
        this.course = course;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setIcon(@NonNull Icon icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeta(@Nullable String meta) {
        this.meta = meta;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @StringDef({Quest.Type.TASK, Quest.Type.SPLAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String TASK = "task";
        String SPLAT = "splat";
    }
}
