/*
 * Stores one notification row with its title, message, date, link, optional image and read flag,
 * plus the push id and UUID it arrived with. The type column holds a Type constant.
 * setType(String) and parseType turn an incoming type name into a constant and fall back to
 * unknown. getImgResId maps the type to a drawable. The FIELD_ constants name columns so that
 * queries can refer to them.
 */
package com.gartavio.android.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.R;

import java.util.UUID;

@DatabaseTable
public class Notification {
    /**
     * parseType matches these names exactly, case included; a name not listed here parses to
     * unknown.
     */
    public enum Type {
        unknown,
        badge_new,
        badge_new_multilevel,
        invite_family,
        comment_new,
        comment_reply,
        post_new,
        like_new,
        birthday_today,
        pedophile_alarm,
        kinship_alarm,
        sociopath_alarm,
        email_alarm,
        profile_create,
        fb_friendship,
        email_alarmweek,
        premium_unsubscribe,
        premium_subscribe,
        purchase_restored,
        purchase_transferred,
        email_verified,
        beta_subscribe
    }

    /**
     * Column names for queries; FIELD_ID is also the primary key column.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_PUSH_ID = "push_id";
    public static final String FIELD_PUSH_UUID = "push_uuid";
    public static final String FIELD_READ = "read";

    @DatabaseField(canBeNull = false)
    private String date;

    /**
     * The id is assigned by the caller, not generated, so it must be set before the row is
     * created.
     */
    @DatabaseField(columnName = FIELD_ID, id = true, unique = true)
    private Integer id;

    @DatabaseField
    private String imageLink;

    @DatabaseField(canBeNull = false)
    private String message;

    @DatabaseField(columnName = FIELD_PUSH_ID)
    private Integer pushId;

    @DatabaseField(columnName = FIELD_PUSH_UUID)
    private UUID pushUUID;

    @DatabaseField(columnName = FIELD_READ, canBeNull = false)
    private Boolean read;

    @DatabaseField(canBeNull = false)
    private String title;

    /**
     * ORMLite stores an enum by its name by default, so renaming a constant changes which stored
     * values match it.
     */
    @DatabaseField(canBeNull = false)
    private Type type;

    @DatabaseField(canBeNull = false)
    private String webUri;

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public String getImageLink() {
        return imageLink;
    }

    /**
     * Only like_new and the three alarm types get their own icons; every other type, unknown
     * included, falls to the message icon. A null type throws NullPointerException at the switch.
     */
    public int getImgResId() {
        switch (type) {
            case like_new:
                return R.drawable.ic_notification_like;
            case pedophile_alarm:
            case kinship_alarm:
            case sociopath_alarm:
                return R.drawable.ic_notification_people;
            default:
                return R.drawable.ic_notification_msg;
        }
    }

    public String getMessage() {
        return message;
    }

    public Integer getPushId() {
        return pushId;
    }

    public UUID getPushUUID() {
        return pushUUID;
    }

    public Boolean getRead() {
        return read;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public String getWebUri() {
        return webUri;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPushId(Integer pushId) {
        this.pushId = pushId;
    }

    public void setPushUUID(UUID pushUUID) {
        this.pushUUID = pushUUID;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Overload for raw type names; it goes through parseType, so bad input becomes unknown instead
     * of throwing.
     */
    public void setType(final String typeStr) {
        this.type = parseType(typeStr);
    }

    public void setWebUri(String webUri) {
        this.webUri = webUri;
    }

    /**
     * Never returns null. Type.valueOf throws NullPointerException for null and
     * IllegalArgumentException for an unmatched name; both are caught and printed, and unknown is
     * kept. Example: "post_new" gives post_new, and "POST_NEW" gives unknown.
     */
    @NonNull
    public static Type parseType(@Nullable final String typeString) {
        Type type = Type.unknown;

        try {
            type = Type.valueOf(typeString);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }
}
