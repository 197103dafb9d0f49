/*
 * Asks the server to delete one comment, identified by the request's "uuid", through an authorized
 * POST to comments/delete. The response body is never read and no result Bundle is produced, so
 * this operation leaves the local database unchanged.
 */
package com.gartavio.android.api.operation.comment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;

import java.util.HashMap;

public class CommentDeleteOperation extends ApiAuthorizedOperation
{

    @NonNull
    @Override
    public String getApiMethod ()
    {
        return "comments/delete";
    }

    @NonNull
    @Override
    public String getApiVersion ()
    {
        return "1.4";
    }

    @Override
    public String getHttpMethod ()
    {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request)
    {
        // The map from the authorized base class is extended rather than replaced, so whatever
        // parameters it adds are kept.
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing (@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException
    {
        // Returning null means no result data; the locally stored comment is not removed here.
        return null;
    }

}
