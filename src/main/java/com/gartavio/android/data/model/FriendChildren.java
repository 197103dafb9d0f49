/*
 * Stores a friend's child as an ORMLite table row, linked to the friend User through column
 * friend_id and to a Relative record. Unlike Children, it has its own generated _id, and the
 * child's id is kept separately in childId, which has no unique constraint, so one child can
 * appear in several rows. There is no id setter because the database assigns it on insert.
 */
package com.gartavio.android.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FriendChildren {

    public static final String FIELD_IS_INVITED = "is_invited";
    public static final String FILED_FRIEND = "friend_id";

    @DatabaseField(columnName = "_id", generatedId = true)
    private Integer id;

    @DatabaseField
    private Integer childId;

    @DatabaseField
    private String avatarBig;

    @DatabaseField
    private String avatarMiddle;

    @DatabaseField
    private String avatarSmall;

    @DatabaseField
    private String name;

    @DatabaseField
    private String gender;

    /**
     * Plain text, not a Date; whatever format the writer supplied is stored as is.
     */
    @DatabaseField
    private String birthdateNice;

    /**
     * Foreign key without auto-refresh: after a query only the User's id is filled in until it is
     * refreshed through its DAO.
     */
    @DatabaseField(columnName = FILED_FRIEND, foreign = true)
    private User friend;

    @DatabaseField
    private String child_relative;

    @DatabaseField
    private String user_relative;

    /**
     * Boxed, so hasAccess can return null when the column was never set.
     */
    @DatabaseField
    private Boolean access;

    /**
     * foreignAutoRefresh makes ORMLite load the full Relative row whenever this row is read, at
     * the cost of an extra query.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Relative relative;


    public Integer getChildId() {
        return childId;
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public String getAvatarBig() {
        return avatarBig;
    }

    public void setAvatarBig(String avatarBig) {
        this.avatarBig = avatarBig;
    }

    public String getAvatarMiddle() {
        return avatarMiddle;
    }

    public void setAvatarMiddle(String avatarMiddle) {
        this.avatarMiddle = avatarMiddle;
    }

    public String getAvatarSmall() {
        return avatarSmall;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public Boolean hasAccess() {
        return access;
    }

    public void setAccess(Boolean access) {
        this.access = access;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdateNice() {
        return birthdateNice;
    }

    public void setBirthdateNice(String birthdateNice) {
        this.birthdateNice = birthdateNice;
    }

    public User getFriend() {
        return friend;
    }

    public void setFriend(User friend) {
        this.friend = friend;
    }

    public String getChild_relative() {
        return child_relative;
    }

    public void setChild_relative(String child_relative) {
        this.child_relative = child_relative;
    }

    public Relative getRelative() {
        return relative;
    }

    public void setRelative(Relative relative) {
        this.relative = relative;
    }

}
