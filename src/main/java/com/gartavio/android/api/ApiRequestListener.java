package com.gartavio.android.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.gartavio.android.api.common.BundleExceptionSerializer;
import com.gartavio.android.api.exceptions.OperationException;

/**
 * Base listener that turns DataDroid custom errors into OperationException; subclasses override
 * onRequestFinished and onRequestException.
 */
public class ApiRequestListener implements RequestManager.RequestListener {

    @Override
    public void onRequestCustomError(@NonNull Request request, Bundle resultData) {

        // The exception is rebuilt from the result bundle that the service wrote.
        final OperationException operationException = BundleExceptionSerializer.toException(resultData);

        onRequestException(request, operationException);
    }

    /**
     * This callback is left empty, so connection failures reach subclasses only if they come
     * through onRequestCustomError.
     */
    @Override
    @Deprecated
    public void onRequestConnectionError(Request request, int statusCode) {
    }

    @Override
    @Deprecated
    public void onRequestDataError(Request request) {
    }

    @Override
    public void onRequestFinished(@NonNull Request request, @Nullable Bundle data) {

    }

    /**
     * Receives the exception restored from a custom error result.
     * Override this method if you need custom exception handling.
     *
     * @param request   Arbitrary request object
     * @param exception Exception restored from the result data
     */
    public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {

    }

}
