/*
 * Fetches the signed-in user's profile with a GET to "users/me", builds a UserAccount from the
 * JSON "user" object and hands it to PreferenceManager. The request drives the flow:
 * "access_token" becomes a query parameter when present, "update_token" decides whether
 * "access_token" and "refresh_token" are saved with the account, and "social" is stored as the
 * last social login. The caller gets back only the response "status". JSON or database failures
 * surface as InvalidResponseException.
 */
package com.gartavio.android.api.operation.users;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.model.misc.UserAccount;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersMeOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/me";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        // Starts from the parent's parameters. The token is added only when the request has that
        // key; otherwise the map is returned as the parent built it.
        HashMap<String, String> params = super.getHttpParams(context, request);

        if (request.contains("access_token")) {
            params.put("access_token", request.getString("access_token"));
        }

        return params;
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {

        String accessToken = request.getString("access_token");
        String refreshToken = request.getString("refresh_token");
        String social = request.getString("social");
        boolean updateToken = request.getBoolean("update_token");

        try {
            Bundle bundle = new Bundle();
            ChildrenDAO childrenDAO = HelperFactory.getHelper().getChildrenDao();
            JSONObject response = new JSONObject(networkResult.body);
            // A missing "status" becomes an empty string. It is still put in the bundle and fails
            // the "successful" check below.
            String status = response.optString("status", "");

            bundle.putString("status", status);

            PreferenceManager pm = PreferenceManager.getInstance(context);

            UserAccount userAccount = new UserAccount();
            // getJSONObject throws when "user" is absent, so such a body ends as
            // InvalidResponseException rather than an empty account.
            JSONObject user = response.getJSONObject("user");

            // The avatar object is keyed by size: "60", "90" and "260" fill the small, middle and
            // big images. A JSON null avatar leaves all three unset.
            if (!user.isNull("avatar")) {
                JSONObject avatar = user.getJSONObject("avatar");
                userAccount.setAvatarSmall(avatar.getString("60"));
                userAccount.setAvatarMiddle(avatar.getString("90"));
                userAccount.setAvatarBig(avatar.getString("260"));
            }

            userAccount.setId(user.getInt("id"));
            userAccount.setProfileUri(user.getString("uri"));
            userAccount.setUsername(user.getString("username"));

            // With org.json, a JSON null read through getString comes back as the text "null".
            // Both that text and null therefore map to an empty email.
            if (user.getString("email") == null || user.getString("email").equals("null"))
                userAccount.setEmail("");
            else
                userAccount.setEmail(user.getString("email"));

            userAccount.setIsEmailVerified(user.getBoolean("is_verified_email"));
            userAccount.setFirstName(user.getString("firstname"));

            // A JSON null lastname is stored as "" instead of the text "null".
            if (!user.isNull("lastname"))
                userAccount.setLastName(user.getString("lastname"));
            else
                userAccount.setLastName("");

            userAccount.setGender(user.getString("gender"));
            userAccount.setBackground(user.getString("background_uri"));
            // Only the exact status "successful" marks the account full. Any other value,
            // including "", leaves the flag as the new UserAccount holds it.
            if (status.equals("successful")) userAccount.setFull(true);
            userAccount.setAccountStatusFromString(user.getString("account_status"));
            userAccount.setShareRateFromString(user.getString("rate_share"));
            // Answered from the local children table, not from the response, so this is where the
            // caught SQLException can come from.
            userAccount.setIsCheckChildren(childrenDAO.checkChildrenCount());

            JSONArray jsonArray = user.getJSONArray("purchases");
            // Collected into a set, so a SKU listed twice is kept once: three entries with one
            // repeat give two.
            Set<String> purchases = new HashSet<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                String sku = jsonArray.getString(i);
                purchases.add(sku);
            }

            userAccount.setPurchases(purchases);

            JSONArray userNetworks = user.getJSONArray("networks");
            Set<String> networks = new HashSet<>();
            for (int i = 0; i < userNetworks.length(); i++) {
                // Entries go through toString, so a non-string network value is stored as its JSON
                // text.
                networks.add(userNetworks.get(i).toString());
            }

            userAccount.setNetworks(networks);

            // With update_token set, the request's tokens are copied into the account and
            // saveUserAccount runs first. updateUserAccount runs on every successful parse either
            // way. Without update_token, the tokens on this object stay unset.
            if (updateToken) {
                userAccount.setAccessToken(accessToken);
                userAccount.setRefreshToken(refreshToken);
                pm.saveUserAccount(userAccount);
            }

            pm.updateUserAccount(userAccount);

            // A request without "social" leaves the stored "last_user_social" unchanged.
            if (social != null) {
                pm.setConstPrefValue("last_user_social", social);
            }

            return bundle;
        } catch (JSONException | SQLException e) {
            e.printStackTrace();
            throw new InvalidResponseException(e.getMessage());
        }
    }

}
