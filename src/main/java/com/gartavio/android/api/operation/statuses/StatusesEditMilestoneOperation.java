/*
 * Edits a milestone status with an authorized POST to version 1.4 of statuses/edit_with_milestone.
 * It then stores the returned post and returns a Bundle built from it. The request's
 * milestone_value key is sent under the parameter name value. child_id is read with getString
 * here, not getIntAsString.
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

import org.json.JSONObject;

public class StatusesEditMilestoneOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));
        params.put("published", request.getString("published"));
        params.put("value", request.getString("milestone_value"));
        params.put("child_id", request.getString("child_id"));

        return params;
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

            // preparePost runs first, so the post is stored before the bundle is built from a
            // second parse of the same body. Any exception, runtime ones included, becomes
            // InvalidResponseException with its message, and no bundle is returned.
            postDelegate.preparePost(context, new JSONObject(result.body), null, 0);
            bundle = postDelegate.bundle(new JSONObject(result.body));

        } catch (Exception e) {
            throw new InvalidResponseException(e.getMessage());
        }
        return bundle;
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/edit_with_milestone";
    }
}
