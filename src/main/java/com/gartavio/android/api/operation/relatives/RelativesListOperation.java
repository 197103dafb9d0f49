/*
 * Downloads a user's relative links with an authorized GET and replaces the local relatives table
 * with them. The reply is a JSON array. All stored relatives are deleted first, then each element
 * becomes a Relative whose kinship and user are upserted before the relative itself. The inviter
 * rule is the same as in RelativesGetOperation: an unaccepted link created by the current user
 * stores the inviter in place of the user. Parse and database errors are only logged.
 */
package com.gartavio.android.api.operation.relatives;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.dao.BaseDaoImpl;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelativesListOperation extends ApiAuthorizedOperation {

    /**
     * Same mapping as in RelativesGetOperation: the placeholder username is swapped for the email,
     * avatar fields are set only when avatar is not null, and the user is then upserted.
     */
    private User parseUser(@NonNull final JSONObject userJson) throws SQLException, JSONException {
        @SuppressWarnings("unchecked")
        final BaseDaoImpl userDAO = HelperFactory.getHelper().getUserDao();
        final User user = new User();

        user.setId(userJson.getInt("id"));
        user.setGender(userJson.getString("gender"));

        if(userJson.getString("username").equals("Gartavio User")) {
            user.setUsername(userJson.getString("email"));
        }
        else {
            user.setUsername(userJson.getString("username"));
        }

        if (!userJson.isNull("avatar")) {
            final JSONObject imageJson = userJson.getJSONObject("avatar");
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
        map.put("id", request.getString("id"));
        return map;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull final Context context, @NonNull final Request request, @NonNull final HttpOperation.NetworkResult networkResult) throws OperationException {
        try{
            // The body is parsed before any rows are deleted, so a reply that is not a JSON array
            // leaves the stored relatives untouched.
            final JSONArray relResponse = new JSONArray(networkResult.body);
            // One Kinship and one Relative instance serve every element; each pass overwrites the
            // fields it sets before createOrUpdate writes that row.
            final Kinship kinship = new Kinship();
            final Relative relative = new Relative();
            final BaseDaoImpl kinshipDAO = HelperFactory.getHelper().getKinshipDAO();
            final RelativeDAO relativeDAO = HelperFactory.getHelper().getRelativeDAO();

            //delete from DB all records
            relativeDAO.deleteRelatives();
            // Every row gets the requested id as its childId; a non-numeric id throws
            // NumberFormatException, which is not one of the types caught below.
            final Integer currentUserId = Integer.valueOf(request.getString("id"));
            for (int i = 0; i < relResponse.length(); i++) {
                final JSONObject relativJson = relResponse.getJSONObject(i);
                relative.setChildId(currentUserId);
                relative.setId(relativJson.getInt("id"));
                relative.setStatus(relativJson.getString("status"));
                relative.setCreator(relativJson.getBoolean("creator"));
                relative.setAllowDelete(relativJson.getBoolean("allow_delete"));
                relative.setAllowWrite(relativJson.getBoolean("allow_write"));

                final JSONObject kinshipJson = relativJson.getJSONObject("kinship");

                kinship.setId(kinshipJson.getInt("id"));
                kinship.setKinshipName(kinshipJson.getString("name"));
                kinshipDAO.createOrUpdate(kinship);
                relative.setKinship(kinship);

                JSONObject userJson = relativJson.getJSONObject("user");
                boolean isInviter = false;
                // For example, creator true, a status other than "accepted" and an inviter key
                // mean the inviter object is parsed instead of user.
                if (relative.getCreator() && !relative.getStatus().equals("accepted") && relativJson.has("inviter")) {
                    userJson = relativJson.getJSONObject("inviter");
                    isInviter = true;
                }
                relative.setIsInviter(isInviter);
                User user = parseUser(userJson);
                relative.setUser(user);
                relativeDAO.createOrUpdate(relative);
            }

        }
        catch(JSONException | SQLException ex){
            // Errors are only logged, and the method still returns null as on success.
            ex.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "relatives/list";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }
}
