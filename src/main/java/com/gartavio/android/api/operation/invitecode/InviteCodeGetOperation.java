/*
 * Fetches the invite code for one child with a GET to invitecode/get. The inherited
 * resultsProcessing stores the returned code, replacing that child's earlier one.
 */
package com.gartavio.android.api.operation.invitecode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.HashMap;

public class InviteCodeGetOperation extends InviteCodeBaseOperation {

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return "invitecode/get";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.5";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        // The inherited resultsProcessing reads this same "child" key to link the stored code, so
        // the request must carry it.
        params.put("child", request.getIntAsString("child"));
        return params;
    }

}
