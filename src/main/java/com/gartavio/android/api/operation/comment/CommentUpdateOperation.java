/*
 * Sends comment text to comments/update together with the post "uuid" and a "uuid_comment", then
 * stores the comment that the server returns and raises the post's comment count. The response is
 * a single JSON object whose uuid, content, creation time and author id are copied into a new
 * Comment. The post is then reloaded from the database, its count is incremented and it is written
 * back, so that step needs the post to be stored already.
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
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.post.Post;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentUpdateOperation extends ApiAuthorizedOperation
{

    @NonNull
    @Override
    public String getApiMethod ()
    {
        return "comments/update";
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
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));
        params.put("uuid_comment", request.getString("uuid_comment"));
        params.put("content", request.getString("content"));

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing (@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException
    {
        User mUser = new User();
        Post mPost = new Post();

        try
        {
            BaseDaoImpl<Comment, UUID> commentDao = HelperFactory.getHelper().getCommentDao();
            BaseDaoImpl<Post, UUID> postDao = HelperFactory.getHelper().getPostDao();

            JSONObject commentJson = new JSONObject(result.body);

            Comment comment = new Comment();
            comment.setId(UUID.fromString(commentJson.getString("uuid")));
            comment.setContent(commentJson.getString("content"));

            mPost.setId(UUID.fromString(request.getString("uuid")));
            comment.setPost(mPost);

            comment.setCreated(commentJson.getString("created"));

            JSONObject userJson = commentJson.getJSONObject("author");
            mUser.setId(userJson.getInt("id"));
            // Only the author's id is set, and this User is not saved, so the comment links to
            // whichever stored user has that id.
            comment.setUser(mUser);

            // createIfNotExists skips an existing row with the same uuid, but the count below is
            // still raised in that case.
            commentDao.createIfNotExists(comment);

            // refresh loads the stored post's columns into mPost, which until now held only its
            // id. Without it, getNcomm would not read the stored count and update would write an
            // almost empty Post; with it, a stored count of 4 becomes 5.
            postDao.refresh(mPost);
            mPost.setNcomm(mPost.getNcomm() + 1);
            postDao.update(mPost);
        }
        catch (JSONException | SQLException e)
        {
            throw new InvalidResponseException(e.getMessage());
        }

        return null;
    }

}
