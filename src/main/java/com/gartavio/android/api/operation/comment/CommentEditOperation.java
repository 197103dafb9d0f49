/*
 * Sends edited comment text to comments/edit and, once the call returns, writes the same text into
 * the locally stored comment. The request's "uuid" and "content" values drive both the HTTP
 * parameters and the local update, and the server's response body is never read. A database
 * failure during the local write is rethrown as InvalidResponseException.
 */
package com.gartavio.android.api.operation.comment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Comment;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

public class CommentEditOperation extends ApiAuthorizedOperation
{

    @NonNull
    @Override
    public String getApiMethod ()
    {
        return "comments/edit";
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
        // Starting from the base class map keeps its parameters, and the two comment fields are
        // added on top.
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));
        params.put("content", request.getString("content"));

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing (@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException
    {
        try
        {
            BaseDaoImpl<Comment, UUID> commentDao = HelperFactory.getHelper().getCommentDao();

            // The comment must already exist locally, because ORMLite's queryForId returns null
            // for an unknown id. A malformed "uuid" makes UUID.fromString throw
            // IllegalArgumentException, which the catch below does not handle.
            Comment comment = commentDao.queryForId(UUID.fromString(request.getString("uuid")));
            comment.setContent(request.getString("content"));
            // update writes back the whole loaded row, and only the content differs from what was
            // stored.
            commentDao.update(comment);
        }
        catch (SQLException e)
        {
            // Turning database errors into InvalidResponseException gives callers one failure type
            // for every operation.
            throw new InvalidResponseException(e.getMessage());
        }

        return null;
    }
}
