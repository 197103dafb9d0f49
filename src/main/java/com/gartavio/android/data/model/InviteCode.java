/*
 * Holds an invite code for a child: the code string is the primary key, and the row also stores
 * the child, an expiry time, a usage limit and an auto-confirm flag; isOutdated combines expiry
 * and limit into one check.
 */
package com.gartavio.android.data.model;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

@DatabaseTable
public class InviteCode {
    public static final String FIELD_CHILD = "child_id";

    @DatabaseField(canBeNull = false, id = true)
    private String code;

    /**
     * With auto refresh off, a loaded invite holds a Children object with only its id filled in.
     */
    @DatabaseField(columnName = FIELD_CHILD, foreign = true, foreignAutoRefresh = false)
    private Children child;

    @DatabaseField
    private Date expiresAt;

    @DatabaseField
    private int usageLimit;

    @DatabaseField
    private boolean autoConfirm = false;

    public @NonNull
    Children getChild() {
        return child;
    }

    public @NonNull
    String getCode() {
        return code;
    }

    public @NonNull
    Date getExpiresAt() {
        return expiresAt;
    }

    public int getUsageLimit() {
        return usageLimit;
    }

    public boolean isAutoConfirm() {
        return autoConfirm;
    }

    /**
     * Outdated when the expiry falls within the next hour, not only once it is past, or when
     * usageLimit is exactly 1. Example: at 10:00 an expiry of 10:30 is before 11:00, so the result
     * is true; a limit of 0 does not count.
     */
    public boolean isOutdated() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);

        return expiresAt.before(calendar.getTime()) || usageLimit == 1;
    }

    public void setAutoConfirm(boolean autoConfirm) {
        this.autoConfirm = autoConfirm;
    }

    public void setChild(@NonNull Children child) {
        this.child = child;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    public void setExpiresAt(@NonNull Date expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setUsageLimit(int usageLimit) {
        this.usageLimit = usageLimit;
    }
}
