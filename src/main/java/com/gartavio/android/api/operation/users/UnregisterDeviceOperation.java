/*
 * Removes this device's push registration by POSTing to users/unregister_device. It sends the push
 * token, the device ANDROID_ID, the locale and the access token passed in the request. Building
 * the parameters has a side effect: consumeToken reads the current token and then calls logout on
 * the token provider.
 */
package com.gartavio.android.api.operation.users;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;
import com.gartavio.android.utils.LanguageUtils;

import java.util.HashMap;

public class UnregisterDeviceOperation extends ApiAuthorizedOperation {

    /**
     * The token is read before logout, so the register_id sent is the one in use until now. A
     * later call receives whatever the provider returns after logout.
     */
    @Nullable
    public final String consumeToken() {
        String token = FirebaseTokenProvider.get().getToken();
        FirebaseTokenProvider.get().logout();
        return token;
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The access token comes from the request and is put after the inherited parameters, so it
        // replaces any access_token entry they carry.
        String access_token = request.getString("access_token");
        HashMap<String, String> mParams = super.getHttpParams(context, request);
        // Any call to getHttpParams triggers the provider's logout, even one made only to inspect
        // the parameters.
        mParams.put("register_id", consumeToken());
        mParams.put("platform_name", "android");
        mParams.put("device_id", androidId);
        mParams.put("locale", LanguageUtils.getDefaultLocale().getLanguage());
        mParams.put("access_token", access_token);
        return mParams;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/unregister_device";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

}
