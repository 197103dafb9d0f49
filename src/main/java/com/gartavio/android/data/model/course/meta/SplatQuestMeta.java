/*
 * Parses a splat quest's meta JSON into a comics image, a video URI, a video cover image and timed
 * text hints. The static fromQuest method is the only way to build an instance. It returns null
 * rather than throwing when the meta is absent, when the comics image cannot be mapped, or when
 * any expected key is missing or has the wrong type.
 */
package com.gartavio.android.data.model.course.meta;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.data.mapper.ImageMapper;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.misc.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SplatQuestMeta {
    @NonNull
    private Image comics;

    @NonNull
    private String videoUri;

    @NonNull
    private SparseArray<String> hints;

    @NonNull
    private Image videoCover;

    private SplatQuestMeta(@NonNull Image comics, @NonNull String videoUri,
                           @NonNull SparseArray<String> hints, @NonNull Image videoCover) {
        this.comics = comics;
        this.videoUri = videoUri;
        this.hints = hints;
        this.videoCover = videoCover;
    }

    @Nullable
    public static SplatQuestMeta fromQuest(@NonNull Quest quest) {
        if (quest.getMeta() == null) {
            return null;
        }

        // Any missing key or wrong value type among comics, hints, video and videocover throws
        // JSONException, which is caught below, so a partly valid meta gives null.
        try {
            JSONObject json = new JSONObject(quest.getMeta());
            Image comics = ImageMapper.fromJson(json.getJSONObject("comics"));
            if (comics == null) {
                return null;
            }

            // Hints are keyed by their integer time, so the SparseArray keeps them sorted by time.
            // If two hints share a time, the later one in the array replaces the earlier one.
            SparseArray<String> hints = new SparseArray<>();
            JSONArray hintsJson = json.getJSONArray("hints");
            for (int i = 0; i < hintsJson.length(); i++) {
                JSONObject hintItem = hintsJson.getJSONObject(i);
                hints.put(hintItem.getInt("time"), hintItem.getString("text"));
            }

            String videoUri = json.getString("video");
            Image videoCover = ImageMapper.fromJson(json.getJSONObject("videocover"));

            return new SplatQuestMeta(comics, videoUri, hints, videoCover);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    public Image getComics() {
        return comics;
    }

    @NonNull
    public SparseArray<String> getHints() {
        return hints;
    }

    @NonNull
    public Image getVideoCover() {
        return videoCover;
    }

    @NonNull
    public String getVideoUri() {
        return videoUri;
    }
}
