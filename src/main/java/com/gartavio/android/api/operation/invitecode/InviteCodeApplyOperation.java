/*
 * Applies an invite code for the signed-in user and then makes the linked child the current child
 * on this device. getHttpParams sends the code and a kinship number as a POST. resultsProcessing
 * reads child_id from the reply and passes it to updateLastChild, which loads that child from the
 * local children table and writes its id and gender into preferences. Only if that step succeeds
 * does updateGenderByKinship run; it may fill in an unset account gender and queue a user update
 * request.
 */
package com.gartavio.android.api.operation.invitecode;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.utils.RelationshipUtils;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeApplyOperation extends ApiAuthorizedOperation {

    /**
     * Does nothing when no local row has this id. When the row exists, it is written back through
     * the DAO and its id and gender become the stored last child. If checkUserAccount reports
     * false, the user is also flagged as full and as having checked children.
     */
    public final void updateLastChild(Context context, int id) throws SQLException {
        PreferenceManager pref = PreferenceManager.getInstance(context);
        ChildrenDAO childrenDAO = HelperFactory.getHelper().getChildrenDao();
        Children child = childrenDAO.getChildren(id);
        if (child != null) {
            childrenDAO.update(child);
            pref.setLastChildId(id);
            pref.setLastChildGender(child.getGender());
            if (!pref.checkUserAccount()) {
                pref.setFullUser(true);
                pref.setIsCheckChildren(true);
            }
        }
    }

    /**
     * Acts only when the stored gender is exactly "secret" or the empty string; a null gender
     * fails both checks and is left alone. The account is saved locally before the user update
     * request is built from it, and the request runs with a null listener, so its outcome is not
     * seen here.
     */
    public final void updateGenderByKinship(Context context, int kinship) {
        PreferenceManager pref = PreferenceManager.getInstance(context);
        UserAccount account = pref.getUserAccount();
        String gender = account.getGender();
        if ("secret".equals(gender) || "".equals(gender)) {
            account.setGender(RelationshipUtils.getGenderByRelationship(kinship));
            pref.updateUserAccount(account);
            Request request = ApiRequest.userUpdate(account, "", "");
            ApiRequestManager.get().execute(request, null);
        }
    }

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return "invitecode/apply";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.5";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        params.put("code", request.getString("code"));
        // Kinship is stored in the request as an int and sent as its string form.
        // resultsProcessing reads the same key again as an int.
        params.put("kinship", request.getIntAsString("kinship"));
        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        try {
            // A body that is not JSON, or one without an integer child_id, throws JSONException.
            // Database errors throw SQLException. Both are rethrown as InvalidResponseException,
            // which skips the gender step below.
            updateLastChild(context, new JSONObject(result.body).getInt("child_id"));
        } catch (JSONException | SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        }

        updateGenderByKinship(context, request.getInt("kinship"));

        // The caller receives no result bundle; all effects are in preferences, the database and
        // the follow-up request.
        return null;
    }

}
