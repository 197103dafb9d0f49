/*
 * Links a social network, or "sms", to the user's account with a POST to networks/add. The access
 * token and network name come from the AccessTokenObject stored in the request under
 * ACCESS_TOKEN_CLASS. On success, the stored UserAccount gains the attached network plus every
 * network listed in the reply, and its email and names are refreshed. A forbidden reply with a
 * token present becomes PhoneUniqueException for "sms" and SocialUniqueException otherwise.
 * Without a token, no token or social parameters are sent and the result is ignored.
 */
package com.gartavio.android.api.operation.networks;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.exceptions.PhoneUniqueException;
import com.gartavio.android.api.exceptions.SocialUniqueException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.social.AccessTokenObject;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkAttachOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
        OperationException exception;
        final AccessTokenObject tokenObject = (AccessTokenObject) request.getParcelable("ACCESS_TOKEN_CLASS");
        // Both conditions must hold. Without a token, or for a non-forbidden HTTP code, the
        // parent's mapping applies.
        if (tokenObject != null && ForbiddenException.isForbiddenException(e.httpCode)) {
            exception = createUniqueException(getSocialNetworkName(tokenObject));
        } else {
            exception = super.errorProcessing(context, request, e);
        }
        return exception;
    }

    /**
     * The match is exact and case-sensitive: "sms" gives PhoneUniqueException, and any other name,
     * including "", gives SocialUniqueException.
     */
    public final ForbiddenException createUniqueException(String socialNetworkName) {
        ForbiddenException exception;
        if (socialNetworkName.equals("sms")) {
            exception = new PhoneUniqueException();
        } else {
            exception = new SocialUniqueException();
        }
        return exception;
    }

    @NonNull
    public final String getSocialNetworkName(AccessTokenObject tokenObject) {
        String socialNetworkName = "";
        if (tokenObject != null) {
            socialNetworkName = tokenObject.getSocialNetwork();
        }
        return socialNetworkName;
    }

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return "networks/add";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.6";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        AccessTokenObject tokenObject = (AccessTokenObject)
                request.getParcelable("ACCESS_TOKEN_CLASS");
        if (tokenObject != null) {
            // Token and network name go out together. If no token object is present, the request
            // carries neither.
            params.put("token", tokenObject.getAccessToken());
            params.put("social", tokenObject.getSocialNetwork());
        }

        return params;
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        final AccessTokenObject tokenObject = (AccessTokenObject) request.getParcelable("ACCESS_TOKEN_CLASS");
        if (tokenObject == null) {
            return null;
        }

        PreferenceManager pref = PreferenceManager.getInstance(context);
        UserAccount account = pref.getUserAccount();
        // The attached network is added before the reply is parsed, so it is kept and saved even
        // when parsing fails below.
        Set<String> newNetworks = account.getNetworks();
        newNetworks.add(tokenObject.getSocialNetwork());

        try {
            JSONObject response = new JSONObject(result.body);

            JSONArray jsonArray = response.getJSONArray("networks");
            // Each array entry is added as its string form. A set ignores duplicates, so a network
            // already present, such as the one just attached, is stored once.
            for (int i = 0; i < jsonArray.length(); i++) {
                newNetworks.add(jsonArray.get(i).toString());
            }

            // A missing email key clears the stored email to "" rather than keeping the old value.
            if (response.has("email")) {
                account.setEmail(response.getString("email"));
            } else {
                account.setEmail("");
            }
            // firstname is required. If it is missing, getString throws, and any networks or email
            // set before that point still get saved.
            account.setFirstName(response.getString("firstname"));
            // isNull is true both for a missing key and for a JSON null, and both cases clear the
            // last name to "".
            if (!response.isNull("lastname")) {
                account.setLastName(response.getString("lastname"));
            } else {
                account.setLastName("");
            }
        } catch (JSONException e) {
            // Parse errors are only logged; the account is still written back below with whatever
            // was applied.
            e.printStackTrace();
        }

        account.setNetworks(newNetworks);
        pref.updateUserAccount(account);

        return null;
    }

}
