/*
 * Maps each subclass's API method name to a versioned URL, sends form-encoded bodies by default,
 * and converts HTTP failures into typed exceptions. executeRequest wraps the parent's flow only to
 * log a failed operation under its method name. It then rethrows the same exception, so callers
 * see exactly what they would have seen without the logging.
 */
package com.gartavio.android.api.operation;

import android.content.Context;
import android.os.Bundle;
import android.support.util.Base64;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.NetworkException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.exceptions.PaymentRequiredException;
import com.gartavio.android.api.exceptions.ServiceUnavailableException;
import com.gartavio.android.api.exceptions.TooManyRequestsException;
import com.gartavio.android.api.exceptions.UnauthorizedException;
import com.gartavio.android.api.network.HttpErrorCode;
import com.gartavio.android.framework.analytics.Logger;

public abstract class ApiOperation extends HttpOperation {

    /**
     * HTTP Basic authorization header value, encoded once when the class is loaded.
     */
    public static final String BASE64_BASIC_HEADER = "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), 2);

    @NonNull
    public abstract String getApiMethod();

    @NonNull
    public String getApiVersion() {
        return "1.2";
    }

    @Override
    @NonNull
    public String buildUrl() {
        // Joins the API base path, the version and the method; for example version 1.2 with method
        // badges/list ends in api/1.2/badges/list.
        return "https://app.example/api/" + getApiVersion() + "/" + getApiMethod();
    }

    @Override
    public String getContentType() {
        return ContentType.APPLICATION_X_WWW_FORM_URLENCODED;
    }

    @Override
    @NonNull
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
        // Checks run in a fixed order: 401 and 503 are matched first, then the network-failure
        // test, and only then 429, not-found, payment-required and forbidden. A response that
        // passes the network test is therefore never reported as one of those later four.
        final int httpCode = e.httpCode;
        if (httpCode == HttpErrorCode.UNAUTHORIZED) {
            return new UnauthorizedException();
        }

        if (httpCode == HttpErrorCode.SERVICE_UNAVAILABLE) {
            return new ServiceUnavailableException();
        }

        if (NetworkException.isNetworkException(e)) {
            return new NetworkException();
        }

        final int httpCodeFromException = e.httpCode;
        if(httpCodeFromException == HttpErrorCode.TOO_MANY_REQUESTS){
            return new TooManyRequestsException();
        }
        if(NotFoundException.isNotFoundException(httpCodeFromException)){
            return new NotFoundException();
        }
        if(PaymentRequiredException.isPaymentRequiredException(e.httpCode)) {
            return new PaymentRequiredException();
        }
        if(ForbiddenException.isForbiddenException(e.httpCode)){
            return new ForbiddenException();
        }

        // When no rule matches, the original HttpException itself is what the caller throws.
        return e;
    }

    @Override
    public Bundle executeRequest(Context context, Request request) throws OperationException {
        try {
            return super.executeRequest(context, request);
        } catch (OperationException e) {
            Logger.log(getApiMethod(), e);
            throw e;
        }
    }
}
