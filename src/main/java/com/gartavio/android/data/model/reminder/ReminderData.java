/*
 * Keeps reminder parameters in a string-to-string map, so subclasses can add typed accessors while
 * the whole object is serialized into one column.
 */
package com.gartavio.android.data.model.reminder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ReminderData implements Serializable {

    @NonNull
    private HashMap<String, String> mParams = new HashMap<>();

    @Nullable
    public String getReminderParam(@NonNull String paramId) {
        return mParams.get(paramId);
    }

    /**
     * Converts the int to its decimal string and replaces any earlier value under the same key.
     */
    public void putReminderParam(@NonNull String paramId, int paramValue) {
        mParams.put(paramId, String.valueOf(paramValue));
    }
}
