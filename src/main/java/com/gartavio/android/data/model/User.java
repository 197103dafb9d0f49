/*
 * Stores a user profile row and lets it travel between Android components as a Parcelable. The row
 * holds the id, uri, username, avatars in three sizes, gender, location, website, about text, a
 * family flag, an alias and a background. writeToParcel and the Parcel constructor must handle
 * fields in the same order, because a Parcel is read back strictly by position. CREATOR is the
 * entry point Android uses to rebuild a User from a Parcel. ORMLite uses the no-argument
 * constructor when it loads rows.
 */
package com.gartavio.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class User implements Parcelable {
    public static final String FIELD_ID = "_id";
    public static final String FIELD_IS_FAMILY = "is_family";

    @DatabaseField(columnName = FIELD_ID, id = true, unique = true)
    private Integer id;

    @DatabaseField
    private String uri;

    @DatabaseField
    private String username;

    @DatabaseField
    private String avatarSmall;

    @DatabaseField
    private String avatarMiddle;

    @DatabaseField
    private String avatarBig;

    @DatabaseField
    private String gender;

    @DatabaseField
    private String country;

    @DatabaseField
    private String city;

    @DatabaseField
    private String website;

    @DatabaseField
    private String about;

    /**
     * Defaults to false so a new User has a non-null flag for writeToParcel; setting it to null
     * through isFamily(Boolean) makes writing throw.
     */
    @DatabaseField(columnName = FIELD_IS_FAMILY)
    private Boolean isFamily = false;

    @DatabaseField
    private String alias;

    @DatabaseField
    private String background;

    public String getAbout() {
        return about;
    }

    public String getAlias() {
        return alias;
    }

    public String getAvatarBig() {
        return avatarBig;
    }

    public String getAvatarMiddle() {
        return avatarMiddle;
    }

    public String getAvatarSmall() {
        return avatarSmall;
    }

    public String getBackground() {
        return background;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getUsername() {
        return username;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Always returns "always_ask"; no field or column backs it.
     */
    public String getShareRate() {
        return "always_ask";
    }

    public Boolean isFamily() {
        return isFamily;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatarBig(String avatarBig) {
        this.avatarBig = avatarBig;
    }

    public void setAvatarMiddle(String avatarMiddle) {
        this.avatarMiddle = avatarMiddle;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to User(Parcel), and newArray only sizes
     * the array.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes id, so a User with a null id throws NullPointerException here.
        dest.writeInt(id);
        dest.writeString(uri);
        dest.writeString(username);
        dest.writeString(avatarSmall);
        dest.writeString(avatarMiddle);
        dest.writeString(avatarBig);
        dest.writeString(gender);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(website);
        dest.writeString(about);
        // The flag is written as the text "true" or "false" because it is read back with
        // Boolean.valueOf.
        dest.writeString(isFamily.toString());
        dest.writeString(alias);
        dest.writeString(background);
    }

    /**
     * A setter that shares its name with the getter above and differs only by taking a Boolean
     * argument.
     */
    public void isFamily(Boolean family) {
        isFamily = family;
    }

    public User() {
    }

    /**
     * Reads fields in exactly the order they were written. Boolean.valueOf gives true only for
     * "true" in any case, so any other text, null included, becomes false.
     */
    public User(Parcel in) {
        id = in.readInt();
        uri = in.readString();
        username = in.readString();
        avatarSmall = in.readString();
        avatarMiddle = in.readString();
        avatarBig = in.readString();
        gender = in.readString();
        country = in.readString();
        city = in.readString();
        website = in.readString();
        about = in.readString();
        isFamily = Boolean.valueOf(in.readString());
        alias = in.readString();
        background = in.readString();
    }
}
