/*
 * Asks for a new invite code with a POST to invitecode/regenerate, sending the current code. The
 * inherited handling replaces the child's stored code with the one returned.
 */
package com.gartavio.android.api.operation.invitecode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.HashMap;

public class InviteCodeRegenerateOperation extends InviteCodeBaseOperation {

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return "invitecode/regenerate";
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
        // Only the code is sent. The request still needs an int under "child", because the
        // inherited resultsProcessing reads it to decide which child's codes to replace.
        params.put("code", request.getString("code"));
        return params;
    }

}
