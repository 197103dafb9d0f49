/*
 * Fetches the comments of one post from comments/status and stores them locally together with
 * their authors. The post's "uuid" is sent as the parameter and is reused as the post that every
 * parsed comment points to. The body is read as a JSON array, and each element yields a User and a
 * Comment, with the user saved before the comment that references it. There is no transaction, so
 * a JSON or database error stops the loop but leaves comments saved before it in place, and it
 * surfaces as InvalidResponseException.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListOperation extends ApiAuthorizedOperation
{

    @NonNull
    @Override
    public String getApiMethod ()
    {
        return "comments/status";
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
        return "GET";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request)
    {
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("uuid", request.getString("uuid"));

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing (@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException
    {
        try
        {
            BaseDaoImpl<Comment, UUID> mCommentDao = HelperFactory.getHelper().getCommentDao();
            BaseDaoImpl<User, Integer> mUserDao = HelperFactory.getHelper().getUserDao();

            // Only the id is set on this Post and it is never saved here; it is only attached to
            // each comment.
            Post post = new Post();
            post.setId(UUID.fromString(request.getString("uuid")));

            JSONArray commentsArray = new JSONArray(result.body);
            for (int i = 0; i < commentsArray.length(); i++) {
                JSONObject commentJson = commentsArray.getJSONObject(i);

                Comment comment = new Comment();
                comment.setId(UUID.fromString(commentJson.getString("uuid")));
                comment.setContent(commentJson.getString("content"));
                comment.setPost(post);
                comment.setCreated(commentJson.getString("created"));

                User user = new User();

                JSONObject userJson = commentJson.getJSONObject("author");
                user.setId(userJson.getInt("id"));
                user.setUsername(userJson.getString("username"));
                user.setUri(userJson.getString("uri"));
                user.setGender(userJson.getString("gender"));
                // isNull is true both when "avatar" is absent and when it is JSON null, so those
                // users keep their avatar fields unset. Otherwise the "60", "90" and "260" keys
                // fill the small, middle and big sizes.
                if (!userJson.isNull("avatar")) {
                    JSONObject avatarsJson = userJson.getJSONObject("avatar");
                    user.setAvatarSmall(avatarsJson.getString("60"));
                    user.setAvatarMiddle(avatarsJson.getString("90"));
                    user.setAvatarBig(avatarsJson.getString("260"));
                }

                // createIfNotExists leaves an existing user row untouched, so a changed username
                // or avatar is not written for a user who is already stored.
                mUserDao.createIfNotExists(user);

                comment.setUser(user);
                // createOrUpdate replaces a stored comment that has the same uuid, so fetching
                // again refreshes its content instead of adding a duplicate row.
                mCommentDao.createOrUpdate(comment);
            }
        }
        catch (JSONException | SQLException e)
        {
            throw new InvalidResponseException(e.getMessage());
        }
        return null;
    }

}
