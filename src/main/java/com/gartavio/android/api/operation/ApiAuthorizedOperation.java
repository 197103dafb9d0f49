/*
 * Adds token authorization to API operations: every request carries the stored access token and UI
 * language, and a 401 reply triggers one token refresh and one retry. executeHttpRequest catches
 * the 401 and reads from the connection parameters the token that the failed call sent. Under the
 * shared static lock it then calls refreshAccessTokenIfNeeded, which skips the refresh when
 * another thread has already stored a different token. The token now in preferences is written
 * back into the same connection before the retry.
 */
package com.gartavio.android.api.operation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.NetworkException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.exceptions.UnauthorizedException;
import com.gartavio.android.api.network.HttpErrorCode;
import com.gartavio.android.api.operation.oauth2.RefreshTokenOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.utils.LanguageUtils;

import java.util.HashMap;

public abstract class ApiAuthorizedOperation extends ApiOperation {
    /**
     * Returns the token this connection was built with, or null when the connection has no
     * parameter map or no access_token entry; the refresh logic compares this against the stored
     * token.
     */
    @Nullable
    public String accessTokenFromConnection(@NonNull HttpOperation.HttpConnection httpConnection) {
        final HashMap<String, String> hashMap = httpConnection.getParametersMap();
        if (hashMap != null && hashMap.containsKey("access_token")) {
            return hashMap.get("access_token");
        }
        return null;
    }

    public final String getDefaultLanguage() {
        return LanguageUtils.getDefaultLocale().getLanguage();
    }

    /**
     * Runs inside the lock, so a thread that waited while another refreshed sees the new token
     * here and returns without a second refresh call.
     */
    public final void refreshAccessTokenIfNeeded(@NonNull Context context, @Nullable final String accessTokenUsedBefore) throws HttpException {
        // first token check
        final String accessTokenBeforeCheck = getAccessToken(context);
        // another thread has already replaced the token that got 401, so just quit
        if (!TextUtils.isEmpty(accessTokenBeforeCheck) && !accessTokenBeforeCheck.equals(accessTokenUsedBefore)) {
            return;
        }

        // otherwise update token
        try {
            (new RefreshTokenOperation()).executeRequest(context, null);
        } catch (HttpException e) {
            // Connectivity failures keep their original exception so callers can tell them apart;
            // any other refresh failure means the session could not be restored and surfaces as
            // unauthorized.
            if (NetworkException.isNetworkException(e)) {
                throw e;
            } else {
                throw new UnauthorizedException();
            }
        } catch (OperationException oErr) {
            throw new UnauthorizedException();
        }
    }

    @NonNull
    @Override
    public NetworkResult executeHttpRequest(@NonNull Context context, @NonNull Request request, @NonNull HttpConnection httpConnection) throws HttpException {
        try {
            return super.executeHttpRequest(context, request, httpConnection);
        } catch (HttpException e) {
            // handle 401 unauthorized status code
            if (e.httpCode != HttpErrorCode.UNAUTHORIZED) {
                // we handle only 401 status code here
                // other http exceptions just throw to upper levels
                throw e;
            }

            final String accessTokenBefore = accessTokenFromConnection(httpConnection);

            synchronized (lock) {
                // we lock all threads which have 401 until first thread will complete access token update
                refreshAccessTokenIfNeeded(context, accessTokenBefore);
            }

            final String accessTokenNew = getAccessToken(context);
            updateAuthParam(httpConnection, accessTokenNew);
            // The retry calls the parent directly, so a second 401 propagates instead of
            // triggering another refresh.
            return super.executeHttpRequest(context, request, httpConnection);
        }
    }

    public String getAccessToken(Context context) {
        return PreferenceManager.getInstance(context).getUserAccessToken();
    }

    @Override
    @CallSuper
    @CheckResult
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        final HashMap<String, String> httpParams = super.getHttpParams(context, request);
        httpParams.put("access_token", getAccessToken(context));
        httpParams.put("locale", getDefaultLanguage());
        return httpParams;
    }

    public void updateAuthParam(@NonNull HttpOperation.HttpConnection httpConnection, @NonNull String accessTokenNew) {
        final HashMap<String, String> hashMap = httpConnection.getParametersMap();
        hashMap.put("access_token", accessTokenNew);
        httpConnection.setParameters(hashMap);
    }

    public static final Object lock = new Object();
}
