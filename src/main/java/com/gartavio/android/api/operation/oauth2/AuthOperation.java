/*
 * Signs a user in with a social-network access token and, on success, loads that user's profile.
 * getHttpParams reads an AccessTokenObject parcelled under ACCESS_TOKEN_CLASS and sends its token
 * and network name with grant_type=social under basic authorization. It also copies the network
 * name back into the request, and resultsProcessing depends on that copy, so both must run on the
 * same Request in that order. An invalid_grant reply yields a not_found bundle. Otherwise the
 * returned tokens are passed to UsersMeOperation, whose result becomes this operation's result.
 */
package com.gartavio.android.api.operation.oauth2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.exceptions.BadEmailTokenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.api.operation.users.UsersMeOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;
import com.gartavio.android.framework.social.AccessTokenObject;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthOperation extends ApiOperation
{
    @NonNull
    @Override
    public HashMap<String, String> getHttpHeaderList() {
        HashMap<String, String> paramsList = super.getHttpHeaderList();
        paramsList.put("Authorization", BASE64_BASIC_HEADER);
        return paramsList;
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    @NonNull
    public String getApiVersion() {
        return "1.6";
    }

    @Override
    @NonNull
    public String getApiMethod() {
        return "oauth2/token";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request)
    {
        HashMap<String, String> params = super.getHttpParams(context, request);
        AccessTokenObject  accessToken = (AccessTokenObject) request.getParcelable("ACCESS_TOKEN_CLASS");
        params.put("token", accessToken.getAccessToken());
        params.put("social", accessToken.getSocialNetwork());
        // Stored in the request so that resultsProcessing can read it back, because the token
        // response does not say which network was used.
        request.put("social", accessToken.getSocialNetwork());
        params.put("grant_type", "social");
        return params;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException
    {
        String social = request.getString("social");
        try
        {
            Bundle bundle = new Bundle();
            JSONObject response = new JSONObject(networkResult.body);
            // invalid_grant is returned as an outcome rather than thrown. The caller gets social
            // plus status "not_found", and nothing else runs in this branch.
            if (response.has("error") && response.getString("error").equals("invalid_grant")) {
                bundle.putString("social", social);
                bundle.putString("status", "not_found");
                return bundle;
            }
            else {
                // Login runs before the tokens are read. A body missing access_token or
                // refresh_token therefore throws only after login has already been called.
                FirebaseTokenProvider.get().login();
                String accessToken = response.getString("access_token");
                String refreshToken = response.getString("refresh_token");
                // The data structure is recreated before UsersMeOperation executes. Its execute
                // call is made inline, so the profile request finishes before this method returns.
                HelperFactory.getHelper().recreateDataStructure();

                Request meRequest = ApiRequest.me(accessToken, refreshToken, true, social);
                return new UsersMeOperation().execute(context, meRequest);
            }
        }
        catch (JSONException e)
        {
            throw new InvalidResponseException(e.getMessage());
        }
    }

    @Override
    @NonNull
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e)
    {
        BadEmailTokenException badToken = BadEmailTokenException.isBadToken(e);
        // A non-null result from isBadToken is returned as is. Otherwise the base class maps the
        // HTTP error.
        return (badToken != null) ? badToken : super.errorProcessing(context, request, e);
    }
}
