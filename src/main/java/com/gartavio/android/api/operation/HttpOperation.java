/*
 * Drives a single HTTP call for a DataDroid request service operation: execute delegates to
 * executeRequest, which builds a connection with createConnection, sends it with
 * executeHttpRequest and hands the body to resultsProcessing. Subclasses supply the URL, method,
 * content type, parameters, headers and files through overridable hooks. errorProcessing turns an
 * HttpException into the OperationException that is thrown. HttpConnection wraps the library
 * NetworkConnection and keeps its own reference to the header map so it can be read back.
 */
package com.gartavio.android.api.operation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.listener.OnProgressChangedListener;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.InvalidRequestException;
import com.gartavio.android.api.exceptions.OperationException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public abstract class HttpOperation implements RequestService.Operation{

    /**
     * Carries only the response body from the connection result to resultsProcessing.
     */
    public class NetworkResult {
        public String body;

        public NetworkResult(@NonNull NetworkConnection.ConnectionResult connectionResult) {
            body = connectionResult.body;
        }

    }

    /**
     * Source retention means these string constants are checked only by lint at build time; at run
     * time getContentType may return any string, which getConnectionContentType then rejects.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ContentType.APPLICATION_X_WWW_FORM_URLENCODED,
            ContentType.MULTI_PART_FORM_DATA})
    public @interface ContentType {
        String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
        String MULTI_PART_FORM_DATA = "multipart/form-data";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            HttpMethod.GET,
            HttpMethod.POST
    })
    public @interface HttpMethod {
        String GET = "GET";
        String POST = "POST";
    }

    @NonNull
    public abstract String buildUrl();

    public abstract String getContentType();

    public abstract String getHttpMethod();

    /**
     * Returns a fresh empty map; overrides must call super and add to the map it returns, which is
     * how authorization parameters reach every subclass request.
     */
    @CheckResult
    @CallSuper
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        return new HashMap<>();
    }

    @NonNull
    public HashMap<String, String> getHttpHeaderList() {
        return new HashMap<>();
    }

    @NonNull
    public HashMap<String, String> getFileList(Context context, Request request) {
        return new HashMap<>();
    }

    @Nullable
    public abstract Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull NetworkResult networkResult) throws OperationException;

    @NonNull
    public abstract OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e);

    @NonNull
    public final HttpConnection createConnection(Context context, Request request) throws OperationException {

        HttpConnection httpConnection = new HttpConnection(context, buildUrl());
        httpConnection.setMethod(getConnectionMethod());

        HashMap<String, String> headerList = getHttpHeaderList();
        // Empty header and parameter maps are not handed to the connection at all.
        if (!headerList.isEmpty()) {
            httpConnection.setHeaderList(headerList);
        }

        HashMap<String, String> parametersList = getHttpParams(context, request);
        if (!parametersList.isEmpty()) {
            httpConnection.setParameters(parametersList);
        }

        final NetworkConnection.ContentType contentType = getConnectionContentType();
        httpConnection.setContentType(contentType);
        // Files are attached only for multipart requests; a form-encoded operation never calls
        // getFileList.
        if (contentType.equals(NetworkConnection.ContentType.MULTI_PART_FORM_DATA)) {
            httpConnection.setFileList(getFileList(context, request));
        }

        return httpConnection;
    }

    @NonNull
    public NetworkResult executeHttpRequest(@NonNull Context context, @NonNull Request request, @NonNull HttpConnection httpConnection) throws HttpException {
        try {
            final NetworkResult networkResult = httpConnection.execute();
            return networkResult;
        } catch (ConnectionException e) {
            // Library connection errors are rethrown with their message and HTTP status code so
            // callers, such as the 401 handling, can branch on the code.
            throw new HttpException(e.getMessage(), e.getStatusCode());
        }
    }

    @Override
    public Bundle execute(Context context, Request request) throws OperationException {
        return executeRequest(context, request);
    }

    public Bundle executeRequest(Context context, Request request) throws OperationException {

        Bundle result;

        // An HttpException from sending, or from resultsProcessing, is converted by
        // errorProcessing and thrown; other exceptions propagate unchanged.
        final HttpConnection httpConnection = createConnection(context, request);
        try {
            final NetworkResult networkResult = executeHttpRequest(context, request, httpConnection);
            result = resultsProcessing(context, request, networkResult);
        } catch (HttpException e) {
            throw errorProcessing(context, request, e);
        }

        return result;
    }

    @NonNull
    public final NetworkConnection.Method getConnectionMethod() throws OperationException {
        // Switching on a String throws NullPointerException when getHttpMethod returns null; any
        // value other than GET or POST becomes InvalidRequestException.
        switch (getHttpMethod()) {
            case HttpMethod.GET: {
                return NetworkConnection.Method.GET;
            }
            case HttpMethod.POST: {
                return NetworkConnection.Method.POST;
            }
            default: {
                throw new InvalidRequestException("Unsupported HTTP method");
            }
        }
    }

    @NonNull
    public final NetworkConnection.ContentType getConnectionContentType() throws OperationException {
        // Same rules as getConnectionMethod: null fails with NullPointerException, unknown values
        // with InvalidRequestException.
        switch (getContentType()) {
            case ContentType.MULTI_PART_FORM_DATA: {
                return NetworkConnection.ContentType.MULTI_PART_FORM_DATA;
            }
            case ContentType.APPLICATION_X_WWW_FORM_URLENCODED: {
                return NetworkConnection.ContentType.APPLICATION_X_WWW_FORM_URLENCODED;
            }
            default: {
                throw new InvalidRequestException("Unsupported ContentType");
            }
        }
    }



    /**
     * Inner non-static class, so each connection is tied to the operation instance that created
     * it.
     */
    public class HttpConnection {
        @NonNull
        public NetworkConnection networkConnection;

        @NonNull
        public HashMap<String, String> headerList;

        public HttpConnection(Context context, String url) {
            networkConnection = new NetworkConnection(context, url);
            // Starts empty so getHeaderList never returns null, even when setHeaderList is never
            // called.
            headerList = new HashMap<>();
        }

        public NetworkResult execute() throws ConnectionException {
            return new NetworkResult(networkConnection.execute());
        }

        public void setContentType(NetworkConnection.ContentType contentType) {
            networkConnection.setContentType(contentType);
        }

        public void setFileList(@NonNull HashMap<String, String> fileList) {
            networkConnection.setFileList(fileList);
        }

        public void setHeaderList(@NonNull HashMap<String, String> headerList) {
            this.headerList = headerList;
            networkConnection.setHeaderList(headerList);
        }

        public void setMethod(NetworkConnection.Method method) {
            networkConnection.setMethod(method);
        }

        public void setParameters(@NonNull HashMap<String, String> parameters) {
            networkConnection.setParameters(parameters);
        }

        public void setProgressListener(OnProgressChangedListener progressListener) {
            networkConnection.setProgressListener(progressListener);
        }

        @NonNull
        public HashMap<String, String> getHeaderList() {
            return headerList;
        }

        /**
         * Reads the parameters back from the library connection; the authorized layer uses this to
         * find and replace the token on retry.
         */
        public HashMap<String, String> getParametersMap() {
            return networkConnection.getParametersMap();
        }
    }
}
