/*
 * Failure with a caller-given message under its own fixed id. ExceptionResolver has no text for
 * that id, so callers get their default.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class InvalidResponseException  extends OperationException {

    public static final String ID = "682d84fb-99ac-4de4-a1b4-e12c17e1324e";

    public InvalidResponseException(String message) {
        super(message);
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }
}
