/*
 * Edits a status's text, visibility, photo and media with an authorized POST to version 1.4 of
 * statuses/edit, then stores the returned post through PostDelegate and returns a Bundle built
 * from it. getHttpParams flattens the request into form parameters. It turns an empty photo slug
 * into a null value and expands a JSON media array into numbered keys.
 */
package com.gartavio.android.api.operation.statuses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.PostDelegate;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusesEditOperation extends ApiAuthorizedOperation {

    /**
     * True for null, the empty string or the literal text "null", so a slug stored as the text
     * "null" is treated like an absent one.
     */
    public final boolean isEmptyValue(@Nullable String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));
        params.put("content", request.getString("content"));
        params.put("published", request.getString("published"));
        params.put("child_id", request.getIntAsString("child_id"));

        String photoSlug = request.getString("photo_slug");
        // An empty slug keeps the photo_slug key with a null value rather than omitting it.
        params.put("photo_slug", isEmptyValue(photoSlug) ? null : photoSlug);

        String stringMedia = request.getString("media");
        // Media keys are 1-based: the array ["a","b"] yields media[1]=a and media[2]=b. If the
        // string is not a JSON array, the constructor fails before any key is added: the stack
        // trace is printed and no media keys are sent.
        if (stringMedia != null && !stringMedia.isEmpty()) {
            try {
                JSONArray arrayMedia = new JSONArray(stringMedia);
                for (int i = 0; i < arrayMedia.length(); i++) {
                    params.put("media[" + (i + 1) + "]", arrayMedia.get(i).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/edit";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        Bundle bundle;

        try {
            PostDelegate postDelegate = new PostDelegate();
            // The body is parsed once for storage and again for the bundle. Any failure, runtime
            // exceptions included, becomes InvalidResponseException.
            postDelegate.preparePost(context, new JSONObject(result.body), null, 0);
            bundle = postDelegate.bundle(new JSONObject(result.body));

        } catch (Exception e) {
            throw new InvalidResponseException(e.getMessage());
        }

        return bundle;
    }
}
