/*
 * Holds a social login token, an optional secret token and the network it belongs to, and can be
 * passed through a Parcel.
 */
package com.gartavio.android.framework.social;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class AccessTokenObject implements Parcelable {

    public final String accessToken;
    public final String secretToken;
    public final String socialNetwork;

    public AccessTokenObject(String accessToken, String social) {
        // Used when a network issues no secret token; secretToken is then null.
        this(accessToken, null, social);

    }
    public AccessTokenObject(String accessToken, String secretToken, String social) {
        this.accessToken = accessToken;
        this.secretToken = secretToken;
        this.socialNetwork = social;
    }

    @Nullable
    public String getAccessToken() {
        return accessToken;
    }

    @Nullable
    public String getSecretToken() {
        return secretToken;
    }

    public String getSocialNetwork() {
        return socialNetwork;
    }

    @Override
    public String toString() {
        return "{" +
                "AccessTokenObject " +
                " accessToken:" + accessToken +
                " secretToken:" + secretToken +
                " social:" + socialNetwork + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor, or the fields
        // are restored into the wrong slots.
        dest.writeString(this.accessToken);
        dest.writeString(this.secretToken);
        dest.writeString(this.socialNetwork);
    }

    public AccessTokenObject(Parcel in) {
        this.accessToken = in.readString();
        this.secretToken = in.readString();
        this.socialNetwork = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel, for example when the
     * object travels in an Intent or Bundle.
     */
    public static final Parcelable.Creator<AccessTokenObject> CREATOR = new Parcelable.Creator<AccessTokenObject>() {
        @Override
        public AccessTokenObject createFromParcel(Parcel source) {
            return new AccessTokenObject(source);
        }

        @Override
        public AccessTokenObject[] newArray(int size) {
            return new AccessTokenObject[size];
        }
    };
}
