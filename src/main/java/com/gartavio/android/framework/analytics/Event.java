/*
 * Base analytics event: a fixed name plus string parameters that providers can read as a JSON
 * object.
 */
package com.gartavio.android.framework.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class Event {

    @NonNull public final String name;
    /**
     * Every value is kept as a string; the Integer and Boolean overloads go through
     * String.valueOf, so a null argument is stored as "null".
     */
    @NonNull public HashMap<String, String> params;

    public Event(@NonNull String name) {
        this.name = name;
        this.params = new HashMap<>();
    }

    @NonNull
    public String getEventName() {
        return name;
    }

    /**
     * Copies the map into a new JSONObject and returns null if that throws.
     */
    @Nullable
    public JSONObject getEventParams() {
        try {
            return new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void putEventParam(@NonNull String key, String value) {
        params.put(key, value);
    }

    /**
     * putAll overwrites any key already present with the new value.
     */
    public void putEventParams(@NonNull HashMap<String, String> newParams) {
        params.putAll(newParams);
    }

    public void putEventParam(@NonNull String key, Integer value) {
        params.put(key, String.valueOf(value));
    }

    public void putEventParam(@NonNull String key, Boolean value) {
        params.put(key, String.valueOf(value));
    }
}
