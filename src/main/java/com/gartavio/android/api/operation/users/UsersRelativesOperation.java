/*
 * Downloads the user's relatives with a GET to "users/relatives" and upserts each array element
 * into the local User table, marked as family. Nothing is returned to the caller; the only effect
 * is in the database.
 */
package com.gartavio.android.api.operation.users;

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
import com.gartavio.android.data.model.User;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersRelativesOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/relatives";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {

        try {
            BaseDaoImpl<User, Integer> daoUser = (BaseDaoImpl<User, Integer>) HelperFactory.getHelper().getUserDao();
            JSONArray response = new JSONArray(networkResult.body);

            for (int i = 0; i < response.length(); i++) {
                JSONObject family = response.getJSONObject(i);

                User user = new User();
                user.setId(family.getInt("id"));
                // refresh loads any stored row for this id into the object first. Columns not set
                // from the JSON then keep their saved values instead of being cleared by
                // createOrUpdate.
                daoUser.refresh(user);

                user.setUsername(family.getString("username"));
                user.setUri(family.getString("uri"));
                user.setGender(family.getString("gender"));
                user.isFamily(true);

                // A JSON null avatar keeps whatever avatar URLs the refreshed row already had.
                if (!family.isNull("avatar")) {
                    JSONObject avatar = family.getJSONObject("avatar");
                    user.setAvatarSmall(avatar.getString("60"));
                    user.setAvatarMiddle(avatar.getString("90"));
                    user.setAvatarBig(avatar.getString("260"));
                }

                // Each element is written as soon as it is parsed. If a later element fails, the
                // earlier ones stay saved and the call still throws InvalidResponseException.
                daoUser.createOrUpdate(user);
            }

        } catch (JSONException | SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        }

        return null;
    }

}
