/*
 * Stores one badge held by one user as an ORMLite row, with a level, a content string and an
 * assigned flag for that pair. The badge is loaded in full when the row is read, while the user is
 * kept only as a reference holding its id.
 */
package com.gartavio.android.data.model.badge;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.User;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
@DatabaseTable
public class UserBadge {
    public static final String FIELD_BADGE_ID = "badge_id";
    public static final String FIELD_USER_ID = "user_id";

    // "_id": the badge grid's cursor adapter needs that column.
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    // Together with user_id this column forms a unique combination, so a user can hold a given
    // badge in only one row. Auto-refresh fills in the whole Badge when the row is read.
    @DatabaseField(columnName = FIELD_BADGE_ID, uniqueCombo = true, foreign = true, foreignAutoRefresh = true)
    private Badge badge;

    // New rows start at level 1 unless setLevel is called.
    @DatabaseField
    private int level = 1;

    @DatabaseField
    private String content;

    @DatabaseField
    private Boolean assigned;

    @DatabaseField(columnName = FIELD_USER_ID, uniqueCombo = true, foreign = true)
    private User user;

    public boolean getAssigned() {
        return assigned;
    }

    public Badge getBadge() {
        return badge;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

    public User getUser() {
        return user;
    }

    public void setAssigned(Boolean assigned) {
        this.assigned = assigned;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    // The row stores only the user's id in the foreign column, so a User object carrying just that
    // id is enough to link the row without loading the user.
    public void setUserId(Integer userId) {
        User user = new User();
        user.setId(userId);
        this.user = user;
    }
}
