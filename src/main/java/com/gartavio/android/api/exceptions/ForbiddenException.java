/*
 * Represents a 403 refusal, which isForbiddenException tests from a raw status code. The class
 * also serves as the base for the phone and social uniqueness errors.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class ForbiddenException extends OperationException {

    public static final String ID = "a5685ad7-2c94-4099-87b9-bd9edf9b1976";

    public ForbiddenException() {
        super("ForbiddenException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isForbiddenException(int code) {
        return code == 403;
    }
}
