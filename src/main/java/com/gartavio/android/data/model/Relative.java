/*
 * Stores one relative's link to a child. The row holds the child id, flags for the creator and
 * inviter roles, read and write permissions, a status string, and the related User and Kinship.
 * Both foreign objects are auto-refreshed, so querying a Relative also loads them.
 */
package com.gartavio.android.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Relative {
    public static final String FIELD_IS_INVITER = "is_inviter";
    public static final String FIELD_CHILD_ID = "child_id";
    public static final String FIELD_CREATOR = "creator";

    @DatabaseField
    private Boolean allowRead;

    @DatabaseField
    private Boolean allowWrite;

    /**
     * A plain Integer, not a foreign reference, so the child is not loaded with the row.
     */
    @DatabaseField(columnName = FIELD_CHILD_ID)
    private Integer childId;

    @DatabaseField(columnName = FIELD_CREATOR)
    private Boolean isCreator;

    @DatabaseField(columnName = "_id", id = true, unique = true)
    private Integer id;

    @DatabaseField(columnName = FIELD_IS_INVITER)
    private Boolean isInviter;

    /**
     * Auto refresh runs an extra query per loaded Relative for each of these two foreign fields.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Kinship kinship;

    @DatabaseField
    private String status;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private User user;

    public Integer getChildId() {
        return childId;
    }

    public Boolean getCreator() {
        return isCreator;
    }

    public Integer getId() {
        return id;
    }

    /**
     * True only when both isInviter and isCreator are true; if either is null, unboxing throws
     * NullPointerException.
     */
    public Boolean getIsInviter() {
        return isInviter && isCreator;
    }

    public Kinship getKinship() {
        return kinship;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    /**
     * hasAllowDelete and setAllowDelete read and write the allowRead column; no separate delete
     * column exists.
     */
    public Boolean hasAllowDelete() {
        return allowRead;
    }

    public Boolean hasAllowWrite() {
        return allowWrite;
    }

    public void setAllowDelete(Boolean allowDelete) {
        this.allowRead = allowDelete;
    }

    public void setAllowWrite(Boolean allowWrite) {
        this.allowWrite = allowWrite;
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public void setCreator(Boolean creator) {
        isCreator = creator;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsInviter(Boolean isInviter) {
        this.isInviter = isInviter;
    }

    public void setKinship(Kinship kinship) {
        this.kinship = kinship;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
