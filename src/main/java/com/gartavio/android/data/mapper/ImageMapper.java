/*
 * Builds Image models from JSON through three overloads that chain: a string is parsed to an
 * object, the object supplies width and height, and the sized overload fills fixed width variants.
 * Each failure is logged and returned as null instead of thrown.
 */
package com.gartavio.android.data.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.misc.Image;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMapper {

    @Nullable
    public static String optNullableString(@NonNull JSONObject object, String key) {
        if (!object.isNull(key)) {
            return object.optString(key, null);
        }
        return null;
    }

    @Nullable
    public static Image fromJson(@Nullable JSONObject data, int width, int height) {
        if (data == null) return null;

        try {
            Image image = new Image(width, height);
            // Five fixed widths are read from keys w320 to w2048; a missing or JSON-null key
            // passes null as that URI.
            image.setUri(320, optNullableString(data, "w320"))
                    .setUri(480, optNullableString(data, "w480"))
                    .setUri(720, optNullableString(data, "w720"))
                    .setUri(1080, optNullableString(data, "w1080"))
                    .setUri(2048, optNullableString(data, "w2048"));

            return image;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static Image fromJson(@Nullable JSONObject data) {
        if (data == null) return null;

        try {
            // Unlike callers that pass src_width and src_height, this overload requires keys width
            // and height.
            int width = data.getInt("width");
            int height = data.getInt("height");

            return fromJson(data, width, height);
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static Image fromJson(@NonNull String data) {
        try {
            JSONObject object = new JSONObject(data);

            return fromJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
