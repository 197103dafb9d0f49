/*
 * Builds a YouTubeVideo from JSON text or an object; parse errors and a missing youtube_id,
 * preview or youtube_uri all yield null without logging.
 */
package com.gartavio.android.data.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.model.misc.YouTubeVideo;

import org.json.JSONException;
import org.json.JSONObject;

public class YouTubeMapper {

    @Nullable
    public static YouTubeVideo fromJson(@NonNull String data) {
        try {
            JSONObject object = new JSONObject(data);
            return fromJson(object);
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public static YouTubeVideo fromJson(@NonNull JSONObject data) {
        try {
            // Constructor arguments are the id, preview as thumbnail and youtube_uri as url, in
            // that order.
            String id = data.getString("youtube_id");
            String thumbnail = data.getString("preview");
            String url = data.getString("youtube_uri");

            return new YouTubeVideo(id, thumbnail, url);
        } catch (JSONException e) {
            return null;
        }
    }
}
