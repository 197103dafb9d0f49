/*
 * Fetches another user's profile by id or alias with GET users/show and mirrors it into the local
 * ORMLite database. The user row is refreshed from storage, overwritten with the response fields
 * and saved. That user's non-invited children are stored with any relative and kinship attached.
 * Every FriendChildren row is deleted first, so the table then holds only children from the latest
 * response. JSON and SQL failures both become InvalidResponseException, and the result bundle
 * carries only the user id.
 */
package com.gartavio.android.api.operation.users;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.FriendChildren;
import com.gartavio.android.data.model.Kinship;
import com.gartavio.android.data.model.Relative;
import com.gartavio.android.data.model.User;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserShowOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> mParams = super.getHttpParams(context, request);

        // When both keys are present the id wins; the alias is sent only when there is no id.
        String id = request.getString("id");

        if (id != null) {
            mParams.put("id", id);
        } else {
            mParams.put("alias", request.getString("alias"));
        }

        return mParams;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        try {
            JSONObject responseJSON = new JSONObject(result.body);

            BaseDaoImpl userDao = HelperFactory.getHelper().getUserDao();
            BaseDaoImpl friendChildrenDao = HelperFactory.getHelper().getFriendChildrenDao();
            BaseDaoImpl relativeDao = HelperFactory.getHelper().getRelativeDAO();
            BaseDaoImpl kinshipDao = HelperFactory.getHelper().getKinshipDAO();

            DeleteBuilder dbf;
            // This clears the whole FriendChildren table, not only this user's rows. It happens
            // before any field is parsed, so a failure further down leaves the table empty.
            dbf = friendChildrenDao.deleteBuilder();
            dbf.delete();

            User friend = new User();
            // refresh loads the stored row for this id into friend. Fields the response does not
            // set keep their stored values when createOrUpdate writes the object back.
            friend.setId(responseJSON.getInt("id"));
            userDao.refresh(friend);

            if (!responseJSON.isNull("avatar")) {
                JSONObject jsonObjectAvatar = responseJSON.getJSONObject("avatar");
                friend.setAvatarSmall(jsonObjectAvatar.getString("60"));
                friend.setAvatarMiddle(jsonObjectAvatar.getString("90"));
                friend.setAvatarBig(jsonObjectAvatar.getString("260"));
            }

            friend.setUri(responseJSON.getString("uri"));
            friend.setUsername(responseJSON.getString("username"));
            // Only city and country are optional ("" when missing). The other getString fields are
            // required and throw JSONException when absent.
            friend.setCity(responseJSON.optString("city"));
            friend.setCountry(responseJSON.optString("country"));
            friend.setWebsite(responseJSON.getString("website"));

            friend.setAbout(responseJSON.getString("about"));
            friend.setGender(responseJSON.getString("gender"));
            friend.setBackground(responseJSON.getString("background_uri"));

            userDao.createOrUpdate(friend);

            JSONArray jsonChildren = responseJSON.getJSONArray("children");

            for (int j = 0; j < jsonChildren.length(); j++) {

                JSONObject childObject = jsonChildren.getJSONObject(j);

                // Invited children are skipped entirely and never stored.
                if (!childObject.getBoolean("is_invited")) {
                    FriendChildren newChild = new FriendChildren();
                    newChild.setChildId(childObject.getInt("id"));
                    if (!childObject.isNull("avatar")) {
                        JSONObject jsonAvatar = childObject.getJSONObject("avatar");
                        newChild.setAvatarSmall(jsonAvatar.getString("60"));
                        newChild.setAvatarMiddle(jsonAvatar.getString("90"));
                        newChild.setAvatarBig(jsonAvatar.getString("260"));
                    }
                    newChild.setBirthdateNice(childObject.getString("birthdate"));
                    newChild.setGender(childObject.getString("gender"));
                    newChild.setName(childObject.getString("name"));
                    newChild.setAccess(childObject.getBoolean("allow_read"));
                    newChild.setChild_relative(childObject.getString("child_relative"));

                    // A relative is built only when the key exists, and its id and status are set
                    // only when they are non-null.
                    if (childObject.has("invitation_relative")) {
                        Relative relative = new Relative();
                        Kinship kinship = new Kinship();
                        JSONObject relativeObject = childObject.getJSONObject("invitation_relative");

                        if (!relativeObject.isNull("id")) {
                            relative.setId(relativeObject.getInt("id"));
                        }
                        if (!relativeObject.isNull("status")) {
                            relative.setStatus(relativeObject.getString("status"));
                        }

                        // The kinship is saved only when present. Otherwise the relative is linked
                        // to a fresh, unsaved Kinship object.
                        if (!relativeObject.isNull("kinship")) {
                            JSONObject kinshipObject = relativeObject.getJSONObject("kinship");
                            kinship.setId(kinshipObject.getInt("id"));
                            kinship.setKinshipName(kinshipObject.getString("name"));

                            kinshipDao.createOrUpdate(kinship);
                        }

                        relative.setKinship(kinship);

                        relativeDao.createOrUpdate(relative);
                        newChild.setRelative(relative);
                    }

                    // Each child is linked to the friend row saved above. Plain create is used
                    // because the table was emptied at the start of this method.
                    newChild.setFriend(friend);
                    friendChildrenDao.create(newChild);
                }
            }

            // Only the id is returned; the profile itself is reached through the rows written
            // above.
            Bundle b = new Bundle();
            b.putInt("id", friend.getId());
            return b;
        } catch (JSONException | SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        }
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/show";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

}
