/*
 * Holds one task definition stored locally: its category, display text, serialized icon and image,
 * counters, flags and three string-coded attributes. Confirmation, difficulty and target are kept
 * as raw strings and turned into enums only in their getters, each with its own fallback. The
 * premium, Montessori and beta markers are bits packed into the single int tags column and tested
 * with isTag. Both constructors set target to the text "null", so getTarget can run before any
 * target is supplied.
 */
package com.gartavio.android.data.model.task;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.misc.Image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DatabaseTable
public class Task {


    public static final String FIELD_ID = "_id";
    public static final String FIELD_PRIORITY = "priority";
    public static final String FIELD_GROUP = "group_id";
    public static final String FIELD_DIFFICULTY = "difficulty";
    public static final String FIELD_TASK_TARGET = "target";

    /**
     * Single-bit flags that can be ORed together into tags; for example, TAG_PREMIUM | TAG_BETA =
     * 5.
     */
    public static final int TAG_PREMIUM = 1;
    public static final int TAG_MONTESSORI = 2;
    public static final int TAG_BETA = 4;


    @DatabaseField(columnName = FIELD_ID, id = true)
    private Integer id;

    /**
     * Required category reference, loaded together with the task.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_GROUP, foreign = true, foreignAutoRefresh = true)
    private TaskCategory taskMainGroup;

    @DatabaseField
    private String categoryName;

    @DatabaseField
    private String title;

    /**
     * Stored as serialized bytes, as is image below, so changes to the shape of the Icon or Image
     * class affect reading existing rows.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Icon icon;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Image image;

    @DatabaseField(columnName = FIELD_DIFFICULTY)
    private String difficulty;

    public Task() {
        // The text "null" keeps getTarget from throwing; it matches neither branch there and
        // yields USER_CHILD.
        this.target = "null";
    }

    /**
     * Sets only the id besides target, leaving every other field at its default.
     */
    public Task(int idT) {
        this.id = idT;
        this.target = "null";
    }

    @DatabaseField
    private String confirmation;

    /**
     * Bit mask of TAG_ values; 0 means no tags.
     */
    @DatabaseField
    private int tags = 0;

    @DatabaseField
    private boolean isNew;

    @DatabaseField
    private int doneCount;

    @DatabaseField
    private boolean userDisliked;

    @DatabaseField(columnName = FIELD_PRIORITY)
    private int priority = 0;

    @DatabaseField
    private boolean blockButton = false;

    @DatabaseField(canBeNull = true)
    private String period;

    @DatabaseField(columnName = FIELD_TASK_TARGET)
    private String target;

    /**
     * Lazy collection: each iteration queries the database for this task's containers.
     */
    @ForeignCollectionField(eager = false)
    private ForeignCollection<TaskContainer> containers;

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Compares with the literal first, so a null or unrecognised confirmation, such as "Post" in a
     * different case, falls through to AUTO.
     */
    public Confirmation getConfirmation() {
        if ("post".equals(confirmation))
            return Confirmation.POST;

        if ("selfcontrol".equals(confirmation))
            return Confirmation.SELFCONTROL;

        if ("beta".equals(confirmation))
            return Confirmation.BETA;

        return Confirmation.AUTO;
    }

    public ForeignCollection<TaskContainer> getContainers() {
        return containers;
    }

    /**
     * Calls equals on the field, so a null difficulty throws NullPointerException. Any other
     * unknown string, including "all", maps to LOW, so ALL is never returned from here.
     */
    public Difficulty getDifficulty() {
        if (difficulty.equals("high"))
            return Difficulty.HIGH;

        if (difficulty.equals("medium"))
            return Difficulty.MEDIUM;

        return Difficulty.LOW;
    }

    public int getDoneCount() {
        return doneCount;
    }

    @Nullable
    public Icon getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    @Nullable
    public Image getImage() {
        return image;
    }

    @Nullable
    public String getPeriod() {
        return period;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Like getDifficulty, this dereferences the field, so setTarget(null) makes it throw. Strings
     * other than "user" and "child", such as the constructors' "null", give USER_CHILD.
     */
    public Target getTarget() {
        if (target.equals("user"))
            return Target.USER;

        if (target.equals("child"))
            return Target.CHILD;

        return Target.USER_CHILD;

    }

    @NonNull
    public TaskCategory getTaskMainGroup() {
        return taskMainGroup;
    }

    public String getTitle() {
        return title;
    }

    public boolean getUserDisliked() {
        return userDisliked;
    }

    /**
     * Based on the confirmation text "beta", not on the TAG_BETA bit, so the two can disagree.
     */
    public boolean isBetaTask() {
        return Confirmation.BETA == getConfirmation();
    }

    public boolean isBlockButton() {
        return blockButton;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * use isTag(TAG_PREMIUM) instead
     */
    @Deprecated
    public boolean isPremium() {
        return isTag(TAG_PREMIUM);
    }

    /**
     * True only when every bit of the argument is set. With tags = 5, isTag(4) computes 5 & 4 = 4
     * and returns true, and isTag(2) computes 0 and returns false. A combined argument, isTag(3),
     * computes 1 rather than 3 and returns false.
     */
    public boolean isTag(int tag) {
        return ((tags & tag) == tag);
    }

    public void setBlockButton(boolean blockButton) {
        this.blockButton = blockButton;
    }

    public void setCategoryName(String name) {
        this.categoryName = name;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setIcon(@Nullable Icon icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(@Nullable Image image) {
        this.image = image;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPeriod(@Nullable String period) {
        this.period = period;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTaskMainGroup(@NonNull TaskCategory mainGroup) {
        this.taskMainGroup = mainGroup;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public void setUserDisliked(boolean disliked) {
        this.userDisliked = disliked;
    }

    /**
     * Flag IntDef, so lint accepts bitwise combinations of the TAG_ constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {TAG_PREMIUM, TAG_MONTESSORI, TAG_BETA})
    public @interface Tags {
    }

    public enum Target {
        USER, USER_CHILD, CHILD
    }

    public enum Difficulty {
        LOW, MEDIUM, HIGH, ALL;

        /**
         * Produces the lowercase texts that getDifficulty recognises, so HIGH, MEDIUM and LOW
         * round-trip through setDifficulty, while "all" reads back as LOW.
         */
        @Override
        public String toString() {
            if (this.equals(HIGH))
                return "high";

            if (this.equals(MEDIUM))
                return "medium";

            if (this.equals(LOW))
                return "low";

            return "all";
        }
    }

    public enum Confirmation {
        AUTO, POST, SELFCONTROL, BETA
    }
}
