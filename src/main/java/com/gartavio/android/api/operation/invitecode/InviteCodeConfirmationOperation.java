/*
 * Sends a confirmation decision about an invite code as a POST to invitecode/confirmation. The
 * user, child, kinship and action values are taken from the request. The reply body is not read
 * and no local state changes.
 */
package com.gartavio.android.api.operation.invitecode;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;

import java.util.HashMap;

public class InviteCodeConfirmationOperation extends ApiAuthorizedOperation {

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return "invitecode/confirmation";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.5";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        // User, child and kinship are ints in the request and are sent as strings; action is
        // passed through as a string.
        params.put("user", request.getIntAsString("user"));
        params.put("child", request.getIntAsString("child"));
        params.put("kinship", request.getIntAsString("kinship"));
        params.put("action", request.getString("action"));
        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        // Nothing from the reply is kept, so the caller always gets a null bundle.
        return null;
    }

}
