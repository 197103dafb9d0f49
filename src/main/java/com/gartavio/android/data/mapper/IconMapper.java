/*
 * Builds an Icon from a JSON object whose keys encode sizes, adding one URI per key.
 */
package com.gartavio.android.data.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.misc.Icon;

import java.util.Iterator;

import org.json.JSONObject;

public class IconMapper {

    /**
     * Treats an explicit JSON null the same as a missing key and returns Java null for both.
     */
    @Nullable
    public static String optNullableString(@NonNull JSONObject object, @NonNull String key) {
        if (!object.isNull(key)) {
            return object.optString(key, null);
        }
        return null;
    }

    @Nullable
    public static Icon fromJson(@Nullable JSONObject data) {
        if (data == null) return null;

        Icon image = new Icon();

        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The size is the key after its first character, so w320 maps to 320; a remainder that
            // is not an integer throws NumberFormatException.
            int size = Integer.parseInt(key.substring(1));
            image.addUri(size, optNullableString(data, key));
        }

        return image;
    }
}
