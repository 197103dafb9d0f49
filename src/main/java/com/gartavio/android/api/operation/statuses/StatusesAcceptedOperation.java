/*
 * Loads the accepted statuses for one task with an authorized GET to version 1.4 of
 * statuses/accepted and stores each returned post through PostDelegate. getHttpParams must run on
 * the same instance before resultsProcessing, because it sets taskTag, which every stored post is
 * given.
 */
package com.gartavio.android.api.operation.statuses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.PostDelegate;
import com.gartavio.android.data.model.post.PostCache;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class StatusesAcceptedOperation extends ApiAuthorizedOperation {

    /**
     * Set from the request's task_id in getHttpParams; it is null until that method has run.
     */
    @Nullable
    public String taskTag = null;

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        String taskIdString = request.getIntAsString("task_id");
        params.put("task_id", taskIdString);
        // Integer.parseInt throws NumberFormatException for text that is not a decimal integer, so
        // task_id must be numeric here.
        taskTag = PostCache.tagTask(Integer.parseInt(taskIdString));
        return params;
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        try {
            // The body must be a JSON array of post objects, stored in order. On a JSON or SQL
            // failure the stack trace is printed and null is still returned, so posts stored
            // before the failure remain.
            JSONArray json = new JSONArray(result.body);
            PostDelegate postDelegate = new PostDelegate();

            for (int i = 0; i < json.length(); i++) {
                postDelegate.preparePost(context, json.getJSONObject(i), taskTag, 0);
            }

        } catch (JSONException | SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/accepted";
    }
}
