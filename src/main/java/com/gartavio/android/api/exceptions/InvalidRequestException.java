/*
 * Generic request failure with a caller-given message. BundleExceptionSerializer also returns one,
 * with the message Unknown exception, when a bundle holds no exception.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class InvalidRequestException extends OperationException {

    public static final String ID = "ef40870c-4bdc-442f-882d-1c0a968bc6f2";

    public InvalidRequestException(@NonNull String message) {
        super(message);
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }
}
