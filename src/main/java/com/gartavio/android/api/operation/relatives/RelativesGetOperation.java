/*
 * Fetches one relative link by id with an authorized GET and stores it locally. resultsProcessing
 * turns the JSON reply into a Relative and upserts its kinship and linked user before saving the
 * relative, so the saved row refers to rows that already exist. When the current user created a
 * link that is not yet accepted and the reply has an inviter object, the inviter is stored as the
 * user and the link is flagged as inviter. Malformed JSON or a database error becomes an
 * InvalidResponseException.
 */
package com.gartavio.android.api.operation.relatives;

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
import com.gartavio.android.data.dao.RelativeDAO;
import com.gartavio.android.data.model.Kinship;
import com.gartavio.android.data.model.Relative;
import com.gartavio.android.data.model.User;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RelativesGetOperation extends ApiAuthorizedOperation {

    /**
     * Builds a User from JSON and upserts it. The email replaces the username when the server
     * sends a fixed placeholder name, and avatar URLs are set only when avatar is present and not
     * null.
     */
    private User parseUser(@NonNull final JSONObject json) throws SQLException, JSONException {
        @SuppressWarnings("unchecked")
        final BaseDaoImpl userDAO = HelperFactory.getHelper().getUserDao();
        final User user = new User();

        user.setId(json.getInt("id"));
        user.setGender(json.getString("gender"));

        if(json.getString("username").equals("Gartavio User")) {
            user.setUsername(json.getString("email"));
        }
        else {
            user.setUsername(json.getString("username"));
        }

        if (!json.isNull("avatar")) {
            final JSONObject imageJson = json.getJSONObject("avatar");
            // The keys "60", "90" and "260" fill the small, middle and big avatar fields; if any
            // key is missing, a JSONException is thrown.
            user.setAvatarSmall(imageJson.getString("60"));
            user.setAvatarMiddle(imageJson.getString("90"));
            user.setAvatarBig(imageJson.getString("260"));
        }

        userDAO.createOrUpdate(user);
        return user;
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(final Context context, final Request request) {
        final HashMap<String, String> map = super.getHttpParams(context, request);
        map.put("id", request.getIntAsString("id"));
        return map;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull final Context context, @NonNull final Request request, @NonNull final HttpOperation.NetworkResult networkResult) throws OperationException {
        try {
            final Kinship kinship = new Kinship();
            final BaseDaoImpl kinshipDAO = HelperFactory.getHelper().getKinshipDAO();
            final RelativeDAO relativeDAO = HelperFactory.getHelper().getRelativeDAO();
            final JSONObject relResponse = new JSONObject(networkResult.body);

            // childId comes from the nested child object, whereas RelativesListOperation uses the
            // requested id for it.
            final JSONObject childJSonObject = relResponse.getJSONObject("child");

            final Relative relative = new Relative();
            relative.setChildId(childJSonObject.getInt("id"));
            relative.setId(Integer.valueOf(relResponse.getInt("id")));
            relative.setStatus(relResponse.getString("status"));
            relative.setCreator(relResponse.getBoolean("creator"));
            relative.setAllowDelete(relResponse.getBoolean("allow_delete"));
            relative.setAllowWrite(relResponse.getBoolean("allow_write"));

            final JSONObject kinshipJson = relResponse.getJSONObject("kinship");

            kinship.setId(kinshipJson.getInt("id"));
            kinship.setKinshipName(kinshipJson.getString("name"));
            kinshipDAO.createOrUpdate(kinship);
            relative.setKinship(kinship);
            boolean isInviter = false;
            JSONObject userJson = relResponse.getJSONObject("user");
            // With creator true, any status other than "accepted" and an inviter present, the
            // inviter is stored; an accepted link keeps the user object even when inviter is
            // present.
            if (relative.getCreator() && !relative.getStatus().equals("accepted") && relResponse.has("inviter")) {
                userJson = relResponse.getJSONObject("inviter");
                isInviter = true;
            }
            relative.setIsInviter(isInviter);
            User user = parseUser(userJson);
            relative.setUser(user);

            relativeDAO.createOrUpdate(relative);
        }
        catch(JSONException | SQLException ex){
            // Parse and database failures both reach the caller as an invalid response, while the
            // list and update operations only log them.
            throw new InvalidResponseException(ex.getMessage());
        }
        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "relatives/get";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }
}
