/*
 * Fixed-message error for an unavailable service. ExceptionResolver maps its id to the
 * service-unavailable text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class ServiceUnavailableException extends OperationException {

    public static final String ID = "c122d5b6-9928-4e07-b27d-8e45df198057";

    public ServiceUnavailableException() {
        super("ServiceUnavailableException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }
}
