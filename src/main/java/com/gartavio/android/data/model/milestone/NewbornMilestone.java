/*
 * Exposes a newborn milestone's text, taken from the top-level "value" key of the parent's
 * rawJson. from returns null instead of throwing when the milestone is null, when its event is
 * anything other than NEWBORN, or when its JSON does not parse.
 */
package com.gartavio.android.data.model.milestone;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class NewbornMilestone extends Milestone {
    private String mContent;

    private NewbornMilestone(Milestone milestone) throws JSONException {
        copyFrom(milestone);

        JSONObject rootValue = new JSONObject(rawJson);
        // A missing key yields an empty string: {"value":"First smile"} gives "First smile", and
        // {} gives "".
        mContent = rootValue.optString("value", "");
    }

    @Nullable
    public static NewbornMilestone from (Milestone milestone) {
        if (milestone == null) return null;
        if (!isSupported(milestone.getEvent())) return null;
        try {
            return new NewbornMilestone(milestone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSupported(Milestone.Event event) {
        return event == Event.NEWBORN;
    }

    public String getContent() {
        return mContent;
    }

    public static final Parcelable.Creator<NewbornMilestone> CREATOR = new Parcelable.Creator<NewbornMilestone>() {
        @Override
        public NewbornMilestone createFromParcel(Parcel source) {
            return new NewbornMilestone(source);
        }

        @Override
        public NewbornMilestone[] newArray(int size) {
            return new NewbornMilestone[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContent);
    }

    public NewbornMilestone(Parcel in) {
        mContent = in.readString();
    }
}
