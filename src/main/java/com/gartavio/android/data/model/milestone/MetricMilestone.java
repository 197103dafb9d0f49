/*
 * Reads a height or weight milestone's measured value and its change out of the parent's stored
 * JSON. from is the entry point: it copies the base record and parses rawJson, returning null
 * instead of throwing when the input is null, belongs to another event, or does not parse.
 * getDeltaSymbol turns the sign of the change into a display category.
 */
package com.gartavio.android.data.model.milestone;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class MetricMilestone extends Milestone {
    private float mValue = 0;
    private float mDeltaValue = 0;

    private MetricMilestone(Milestone milestone) throws JSONException {
        copyFrom(milestone);

        // Expects a shape such as {"value":{"value":72.5,"delta":1.5}}. A missing inner object
        // throws JSONException, while a missing number falls back to 0.
        JSONObject rootValue = new JSONObject(rawJson);
        JSONObject value = rootValue.getJSONObject("value");

        mValue = (float) value.optDouble("value", 0);
        mDeltaValue = (float) value.optDouble("delta", 0);
    }

    @Nullable
    public static MetricMilestone from (Milestone milestone) {
        if (milestone == null) return null;
        if (!isSupported(milestone.getEvent())) return null;
        try {
            return new MetricMilestone(milestone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSupported(Milestone.Event event) {
        return event == Event.HEIGHT || event == Event.WEIGHT;
    }

    public DeltaSymbol getDeltaSymbol() {
        // A delta of exactly zero gives NEUTRAL; for example, -0.4 gives MINUS and 1.5 gives PLUS.
        return mDeltaValue == 0 ? DeltaSymbol.NEUTRAL : mDeltaValue > 0 ? DeltaSymbol.PLUS : DeltaSymbol.MINUS;
    }

    public float getDeltaValue() {
        return mDeltaValue;
    }

    public float getValue() {
        return mValue;
    }

    public static final Parcelable.Creator<MetricMilestone> CREATOR = new Parcelable.Creator<MetricMilestone>() {
        @Override
        public MetricMilestone createFromParcel(Parcel source) {
            return new MetricMilestone(source);
        }

        @Override
        public MetricMilestone[] newArray(int size) {
            return new MetricMilestone[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(mValue);
        dest.writeFloat(mDeltaValue);
    }

    public MetricMilestone(Parcel in) {
        mValue = in.readFloat();
        mDeltaValue = in.readFloat();
    }

    public enum DeltaSymbol {
        PLUS,
        MINUS,
        NEUTRAL;
    }
}
