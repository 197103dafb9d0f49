/*
 * Shares a status with an authorized POST to version 1.4 of statuses/share, sending its uuid and
 * the fromTask flag, then stores the post object the server returns through PostDelegate. A body
 * that is not a JSON object, or a storage failure, raises InvalidResponseException. On success the
 * method returns null.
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

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesShareOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));

        // fromTask is sent in the request's own string form of the boolean, unlike changelike,
        // which formats its flag with String.valueOf.
        params.put("fromTask", request.getBooleanAsString("fromTask"));

        return params;
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        try {
            JSONObject json = new JSONObject(result.body);
            PostDelegate postDelegate = new PostDelegate();
            postDelegate.preparePost(context, json, null, 0);
        } catch (JSONException | SQLException e) {
            throw new InvalidResponseException(e.getMessage());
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
        return "statuses/share";
    }
}
