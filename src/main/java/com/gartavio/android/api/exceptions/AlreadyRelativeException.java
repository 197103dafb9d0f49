/*
 * Marks a request rejected because the relation already exists. isAlreadyRelative decides this
 * from the status code alone, so any 400 response matches whatever its message says.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class AlreadyRelativeException extends OperationException {

    public static final String ID = "9fe90e75-915c-40e6-bf0d-883ad9b876ec";

    public AlreadyRelativeException() {
        super("AlreadyRelativeException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isAlreadyRelative(HttpException e) {
        return e.httpCode == 400;
    }
}
