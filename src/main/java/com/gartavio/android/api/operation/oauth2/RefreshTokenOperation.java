/*
 * Gets a new access token using the stored refresh token. getHttpParams reads the refresh token
 * from PreferenceManager and posts it with grant_type=refresh_token to oauth2/token under basic
 * authorization. resultsProcessing saves only the returned access_token to preferences and leaves
 * the stored refresh token unchanged. A malformed or incomplete reply is reported as
 * UnauthorizedException.
 */
package com.gartavio.android.api.operation.oauth2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.exceptions.UnauthorizedException;
import com.gartavio.android.api.operation.ApiOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.PreferenceManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenOperation extends ApiOperation
{
    /**
     * Marked final so subclasses cannot change where the refresh token comes from. It is read from
     * preferences on each call.
     */
    public final String readRefreshToken(Context context)
    {
        return PreferenceManager.getInstance(context).getUserRefreshToken();
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpHeaderList()
    {
        HashMap<String, String> list = super.getHttpHeaderList();
        list.put("Authorization", BASE64_BASIC_HEADER);
        return list;
    }

    @Override
    public String getHttpMethod() {
        return "POST";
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
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", readRefreshToken(context));
        return params;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException
    {
        try
        {
            JSONObject response   = new JSONObject(networkResult.body);
            String     accessToken = response.getString("access_token");
            PreferenceManager.getInstance(context).setAccessToken(accessToken);
            return null;
        }
        catch (JSONException e)
        {
            // A body without a readable access_token surfaces as UnauthorizedException, not
            // InvalidResponseException.
            throw new UnauthorizedException();
        }
    }

    @Override
    @NonNull
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e)
    {
        // The HttpException is returned unchanged, bypassing the base class mapping, so callers
        // see the raw HTTP failure.
        return e;
    }
}
