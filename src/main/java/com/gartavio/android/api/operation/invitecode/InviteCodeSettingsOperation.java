/*
 * Changes an invite code's automated confirmation setting with a POST to invitecode/settings. The
 * code in the reply is then stored through the inherited handling, replacing the child's earlier
 * code.
 */
package com.gartavio.android.api.operation.invitecode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.HashMap;

public class InviteCodeSettingsOperation extends InviteCodeBaseOperation {

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return "invitecode/settings";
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
        params.put("code", request.getString("code"));
        // The boolean flag travels as a string. As with the code, the request also needs "child"
        // for the inherited result handling.
        params.put("automated_confirmation", request.getBooleanAsString("automated_confirmation"));
        return params;
    }

}
