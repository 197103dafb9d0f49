/*
 * Publishes a text status with optional media for a child through statuses/update on API 1.4 and
 * caches the post the server sends back. getHttpParams maps child_id to id, supplies a uuid and
 * flattens the media JSON array into numbered keys. errorProcessing gives the already-written HTTP
 * error its own exception type. resultsProcessing stores the post under that child's timeline tag
 * and returns its bundle.
 */
package com.gartavio.android.api.operation.statuses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.Const;
import com.gartavio.android.api.exceptions.AlreadyWrittenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.PostDelegate;
import com.gartavio.android.data.model.post.PostCache;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusesUpdateOperation extends ApiAuthorizedOperation {
    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/update";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> map = super.getHttpParams(context, request);
        map.put("id", request.getIntAsString("child_id"));

        // The uuid must be a well-formed UUID string, because UUID.fromString throws
        // IllegalArgumentException otherwise. A request holding Const.EMPTY_UUID is sent with a
        // freshly generated random UUID, and any other value is sent unchanged.
        UUID guid = UUID.fromString(request.getString("uuid"));
        if (Const.EMPTY_UUID.equals(guid)) {
            guid = UUID.randomUUID();
            map.put("uuid", guid.toString());
        } else {
            map.put("uuid", request.getString("uuid"));
        }

        map.put("content", request.getString("content"));
        map.put("published", request.getString("published"));

        // add media - it's a json array, numbered from 1
        String jsonMediaList = request.getString("media");
        if (jsonMediaList != null && !"".equals(jsonMediaList)) {
            try {
                // A null or blank media string adds no keys. For an array of two items the loop
                // emits media[1] and media[2], each holding that item's toString().
                JSONArray medias = new JSONArray(jsonMediaList);
                for (int n = 0; n < medias.length(); n++) {
                    map.put("media[" + (n + 1) + "]", medias.get(n).toString());
                }
            } catch (JSONException e) {
                // If the media string is not valid JSON, the array is never built, so no media
                // keys are sent and the status goes out without media.
                e.printStackTrace();
            }
        }

        // Same optional rule as above: a task_id of 0 is omitted.
        Integer task_id = request.getInt("task_id");
        if (task_id != 0) {
            map.put("task_id", String.valueOf(task_id));
        }
        return map;
    }

    @NonNull
    @Override
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
        // The HTTP error recognized by AlreadyWrittenException.isAlreadyWritten is returned as
        // that exception so callers can tell it apart. Every other error takes the parent's
        // handling.
        if (AlreadyWrittenException.isAlreadyWritten(e)) {
            return new AlreadyWrittenException();
        }
        return super.errorProcessing(context, request, e);
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        try {
            PostDelegate delegate = new PostDelegate();
            // child_id is read in its string form and parsed back to an int to build the timeline
            // tag. Any parse, JSON or storage exception in this block is rethrown as
            // InvalidResponseException.
            String tag = PostCache.tagTimeline(Integer.parseInt(request.getIntAsString("child_id")));
            delegate.preparePost(context, new JSONObject(result.body), tag, 0);
            return delegate.bundle(new JSONObject(result.body));
        } catch (Exception e) {
            throw new InvalidResponseException(e.getMessage());
        }
    }
}
