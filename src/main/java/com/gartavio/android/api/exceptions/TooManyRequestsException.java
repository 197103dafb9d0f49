/*
 * Fixed-message error for rate limiting. ExceptionResolver maps its id to the try-later settings
 * text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class TooManyRequestsException extends OperationException {

    public static final String ID = "e02672d1-a91d-423b-bfa1-0bb38bced8e3";

    public TooManyRequestsException() {
        super("TooManyRequestsException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }
}
