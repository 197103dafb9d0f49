/*
 * Requests statuses/timeline for the id in the request, adding only_photo to the base parameters
 * only when that flag is set.
 */
package com.gartavio.android.api.operation.statuses;

import android.content.Context;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.HashMap;

import unnamed.StatusesBaseOperation;

public class StatusesTimelineOperation extends StatusesBaseOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        boolean onlyPhoto = request.getBoolean("only_photo");
        HashMap<String, String> params = super.getHttpParams(context, request);
        params.put("id", request.getString("id"));
        // When only_photo is false the key is left out entirely instead of being sent as false.
        if (onlyPhoto) {
            params.put("only_photo", request.getBooleanAsString("only_photo"));
        }
        return params;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/timeline";
    }

}
