// Stand-in for DataDroid (not served by any registry here): a request type number plus typed parameters, Parcelable.
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * equals and hashCode are not overridden in this stub, so two requests match only by identity;
 * DataDroid's Request compares them by type and parameters.
 */
public class Request implements Parcelable {

    private final int requestType;
    private final Bundle params;

    public Request(int requestType) {
        this.requestType = requestType;
        this.params = new Bundle();
    }

    private Request(Parcel in) {
        requestType = in.readInt();
        Bundle bundle = in.readBundle(Request.class.getClassLoader());
        params = bundle != null ? bundle : new Bundle();
    }

    public int getRequestType() {
        return requestType;
    }

    public void put(String name, String value) {
        params.putString(name, value);
    }

    public void put(String name, int value) {
        params.putInt(name, value);
    }

    public void put(String name, long value) {
        params.putLong(name, value);
    }

    public void put(String name, boolean value) {
        params.putBoolean(name, value);
    }

    public void put(String name, Parcelable value) {
        params.putParcelable(name, value);
    }

    public boolean contains(String name) {
        return params.containsKey(name);
    }

    // Null when absent; a non-String value is given in its string form.
    @SuppressWarnings("deprecation")
    public String getString(String name) {
        Object value = params.get(name);
        return value == null ? null : value.toString();
    }

    // 0 when absent.
    public int getInt(String name) {
        return params.getInt(name);
    }

    // false when absent.
    public boolean getBoolean(String name) {
        return params.getBoolean(name);
    }

    // The *AsString getters give null when the key is absent.
    public String getIntAsString(String name) {
        return contains(name) ? String.valueOf(params.getInt(name)) : null;
    }

    public String getLongAsString(String name) {
        return contains(name) ? String.valueOf(params.getLong(name)) : null;
    }

    public String getBooleanAsString(String name) {
        return contains(name) ? String.valueOf(params.getBoolean(name)) : null;
    }

    @SuppressWarnings("deprecation")
    public Parcelable getParcelable(String name) {
        return params.getParcelable(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestType);
        dest.writeBundle(params);
    }

    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
