/*
 * Generic server error that keeps the HTTP status code alongside the message. The static checks in
 * sibling classes test both the code and the message text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class HttpException extends OperationException {

    public static final String ID = "b9087caf-b443-49ef-8f2d-20cca63655bf";

    public final int httpCode;

    public HttpException(String message, int httpCode) {
        super(message);
        this.httpCode = httpCode;
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }
}
