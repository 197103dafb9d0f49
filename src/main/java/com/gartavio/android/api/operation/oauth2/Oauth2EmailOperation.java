/*
 * Posts an email address to oauth2/email at API version 1.3. The email comes from the request
 * under "email", and is sent with platform=android and the default locale's language code. Nothing
 * is read from the reply, so callers learn only success or failure.
 */
package com.gartavio.android.api.operation.oauth2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.utils.LanguageUtils;

import java.util.HashMap;

public class Oauth2EmailOperation extends ApiOperation
{
    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    @NonNull
    public String getApiVersion() {
        return "1.3";
    }

    @Override
    @NonNull
    public String getApiMethod() {
        return "oauth2/email";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request)
    {
        HashMap<String, String> params = super.getHttpParams(context, request);
        params.put("platform", "android");
        params.put("email", request.getString("email"));
        // getLanguage gives only the language part of the locale, so both en_US and en_GB send
        // "en".
        params.put("locale", LanguageUtils.getDefaultLocale().getLanguage());
        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException
    {
        return null;
    }
}
