/*
 * Persists one scheduled reminder for a child: the time of day as hour and minute, the active and
 * evening flags, the next alarm moment, a type code and a serialized bag of type-specific
 * parameters. Defaults come from field initializers. A new Reminder therefore starts inactive at
 * 00:00, with nextAlarm set to its construction time and type unknown. The child reference is
 * required and is loaded along with each reminder.
 */
package com.gartavio.android.data.model.reminder;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.Children;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

@DatabaseTable
public class Reminder {

    public static final String FIELD_CHILD_ID = "child_id";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_IS_ACTIVE = "isActive";
    public static final String FIELD_IS_EVENING = "isEvening";
    private static final String FIELD_REMINDER_DATA = "reminder_data";


    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TOOTH_BRUSHING = 1;


    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Stored as Java-serialized bytes of the concrete subclass, such as CourseReminderData, so
     * changing a subclass's fields or class name affects whether existing rows can be read back.
     */
    @DatabaseField(columnName = FIELD_REMINDER_DATA, dataType = DataType.SERIALIZABLE)
    private ReminderData reminderData;

    @DatabaseField(canBeNull = false, columnName = FIELD_IS_ACTIVE)
    private boolean isActive = false;

    @DatabaseField(canBeNull = false)
    private int hour = 0;

    @DatabaseField(canBeNull = false)
    private int minute = 0;

    /**
     * Required and auto-refreshed, so loading a reminder also queries its child row.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_CHILD_ID, foreign = true, foreignAutoRefresh = true)
    private Children child;

    /**
     * Initialized to the moment of construction, so the non-null column is satisfied even before a
     * schedule is computed.
     */
    @DatabaseField(canBeNull = false)
    private Date nextAlarm = new Date();

    @DatabaseField(canBeNull = false, columnName = FIELD_IS_EVENING)
    private boolean isEvening = false;

    /**
     * Holds one of the TYPE_ codes; the int setter accepts any value.
     */
    @DatabaseField(columnName = FIELD_TYPE)
    private int type = TYPE_UNKNOWN;

    @NonNull
    public Children getChild() {
        return child;
    }

    public void setChild(@NonNull Children child) {
        this.child = child;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @NonNull
    public Date getNextAlarm() {
        return nextAlarm;
    }

    public void setNextAlarm(@NonNull Date nextAlarm) {
        this.nextAlarm = nextAlarm;
    }

    public boolean isEvening() {
        return isEvening;
    }

    public void setEvening(boolean evening) {
        isEvening = evening;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Annotated non-null, but the field has no initializer, so it holds null until setReminderData
     * runs or a stored row is loaded.
     */
    @NonNull
    public ReminderData getReminderData() {
        return reminderData;
    }

    public void setReminderData(@NonNull ReminderData reminderData) {
        this.reminderData = reminderData;
    }


    /**
     * Source-retention IntDef: lint checks arguments annotated with it, and nothing remains at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_UNKNOWN, TYPE_TOOTH_BRUSHING})
    public @interface Type {
    }
}
