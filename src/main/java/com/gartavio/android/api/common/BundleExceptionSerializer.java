/*
 * Wraps an OperationException in a Bundle under one fixed key and reads it back, so an error can
 * travel wherever only a Bundle is passed. The two methods work as a pair: toException returns the
 * stored exception only for a bundle filled by toBundle, or one holding the same key.
 */
package com.gartavio.android.api.common;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.gartavio.android.api.exceptions.InvalidRequestException;
import com.gartavio.android.api.exceptions.OperationException;

import java.io.Serializable;

public final class BundleExceptionSerializer {

    private static final String EXCEPTION_KEY = "BundleExceptionSerializer.EXCEPTION_KEY";

    @NonNull
    public static Bundle toBundle(@NonNull OperationException exception) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXCEPTION_KEY, exception);
        return bundle;
    }

    @NonNull
    public static OperationException toException(Bundle bundle) {
        // Falls back to an InvalidRequestException when the bundle is null, lacks the key, or
        // holds some other Serializable, so callers never get null.
        OperationException exception = null;
        if (bundle != null
                && bundle.containsKey(EXCEPTION_KEY)) {
            Serializable serializable = bundle.getSerializable(EXCEPTION_KEY);
            if (serializable instanceof OperationException) {
                exception = (OperationException) serializable;
            }
        }

        return exception != null
                ? exception
                : new InvalidRequestException("Unknown exception");
    }
}
