/*
 * Sends feedback on an offer to the offers/feedback API method as an authorized POST, adding the
 * offer id and the feedback id to the base parameters, and ignores the server's reply.
 */
package com.gartavio.android.api.operation.offers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;

import java.util.HashMap;

public class OffersFeedbackOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(final Context context, final Request request) {
        // The base authorized operation builds the map first, so the two ids are added next to
        // whatever parameters it already holds.
        final HashMap<String, String> map = super.getHttpParams(context, request);
        map.put("id", request.getIntAsString("id"));
        map.put("feedback_id", request.getIntAsString("feedback_id"));
        return map;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "offers/feedback";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull final Context context, @NonNull final Request request, @NonNull final HttpOperation.NetworkResult networkResult) throws OperationException {
        // The reply body is never parsed, so callers always get a null Bundle.
        return null;
    }
}
