/*
 * Mutable holder of a social user's profile: first and last name, email and avatar URI. Setters
 * fill it, and it can be passed through a Parcel.
 */
package com.gartavio.android.framework.social;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialUser implements Parcelable {

    public String firstName;
    public String lastName;
    public String email;
    public String avatarUri;

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.avatarUri);
    }

    /**
     * Every field stays null until its setter is called.
     */
    public SocialUser() {
    }

    public SocialUser(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.avatarUri = in.readString();
    }

    /**
     * Android looks up this static field to rebuild a SocialUser from a Parcel, such as one passed
     * in a Bundle.
     */
    public static final Parcelable.Creator<SocialUser> CREATOR = new Parcelable.Creator<SocialUser>() {
        @Override
        public SocialUser createFromParcel(Parcel source) {
            return new SocialUser(source);
        }

        @Override
        public SocialUser[] newArray(int size) {
            return new SocialUser[size];
        }
    };
}
