/*
 * Records one child's progress on one quest as an ORMLite row, where completion is marked by a
 * timestamp. getStatus places a result within a chain of quests. It compares the previous and next
 * results' completion times with this quest's blocked window and each quest's available window,
 * and turns them into one of five Status codes. The quest is auto-refreshed so that these timing
 * fields are loaded when the status is computed.
 */
package com.gartavio.android.data.model.course;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.Children;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

@DatabaseTable
public class QuestResult {

    public static final String FIELD_ID = "_id";
    public static final String FIELD_QUEST_ID = "quest_id";
    public static final String FIELD_CHILD_ID = "child_id";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;

    /**
     * Auto-refresh is needed because getStatus and isExpired read getQuest().getBlockedTime() and
     * getAvailableTime(). With only the id loaded, both values would read as zero.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = FIELD_QUEST_ID)
    private Quest quest;

    @DatabaseField(columnName = FIELD_CHILD_ID, foreign = true)
    private Children child;

    @DatabaseField
    @Nullable
    private Date completed;

    /**
     * An uncompleted result is ACTIVE. A completed result is EXPIRED only when a next result
     * exists, is still uncompleted, and this result's available window has passed; otherwise it is
     * COMPLETED.
     */
    @Status
    private int getStatusByNext(@Nullable QuestResult nextResult) {
        long time = System.currentTimeMillis();
        if (this.completed == null) {
            return Status.ACTIVE;
        }

        if (nextResult != null && nextResult.completed == null && isExpired(time)) {
            return Status.EXPIRED;
        }

        return Status.COMPLETED;
    }

    @NonNull
    public Children getChild() {
        return child;
    }

    @Nullable
    public Date getCompleted() {
        return completed;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public Quest getQuest() {
        return quest;
    }

    /**
     * The checks run in order, and the first match wins. Example: the previous quest was completed
     * at 10:00, this quest has blockedTime 600, and the previous quest has availableTime 3600. At
     * 10:05 the status is BLOCKED. At 10:30 it falls through to getStatusByNext and is ACTIVE. At
     * 11:30, if this result is still uncompleted, it is INACTIVE because the previous result has
     * expired.
     */
    @Status
    public int getStatus(@Nullable QuestResult prevResult, @Nullable QuestResult nextResult) {
        long time = System.currentTimeMillis();
        if (prevResult == null) {
            return getStatusByNext(nextResult);
        }

        if (prevResult.completed == null) {
            return Status.INACTIVE;
        }

        // The blocked window uses this quest's blockedTime, counted from the previous result's
        // completion time. Both are converted to milliseconds before being compared with the
        // current time.
        if ((prevResult.completed.getTime() + getQuest().getBlockedTime() * 1000L) > time) {
            return Status.BLOCKED;
        }

        if (this.completed == null && prevResult.isExpired(time)) {
            return Status.INACTIVE;
        }

        return getStatusByNext(nextResult);
    }

    public boolean isExpired(long time) {
        // An uncompleted result never expires. A completed one expires when its completion time
        // plus its own quest's availableTime, in seconds, lies strictly before the given time.
        return this.completed != null && (this.completed.getTime() + getQuest().getAvailableTime() * 1000L) < time;
    }

    public void setChild(@NonNull Children child) {
        this.child = child;
    }

    /**
     * true records the current moment as the completion time, and false clears it, which makes the
     * result count as uncompleted again.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed ? new Date() : null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuest(@NonNull Quest quest) {
        this.quest = quest;
    }

    /**
     * Source-retained int codes from 0 to 4, checked only by tooling. They are not stored in the
     * table, because the status is recomputed on each call.
     */
    @IntDef({Status.ACTIVE, Status.INACTIVE, Status.COMPLETED, Status.EXPIRED, Status.BLOCKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int ACTIVE = 0;
        int INACTIVE = 1;
        int COMPLETED = 2;
        int EXPIRED = 3;
        int BLOCKED = 4;
    }
}
