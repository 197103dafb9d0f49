/*
 * Deletes one status with an authorized POST to version 1.4 of statuses/delete, passing the status
 * uuid on top of the base parameters. resultsProcessing ignores the response body and returns
 * null, so this class changes no local post data itself.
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

import java.util.HashMap;

public class StatusesDeleteOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));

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
        return "statuses/delete";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        return null;
    }
}
