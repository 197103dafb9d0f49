/*
 * A ForbiddenException with its own id, which ExceptionResolver maps to the account-in-use text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class SocialUniqueException extends ForbiddenException {

    public static final String ID = "b448c61a-b16e-4a32-b62f-60b48643ce01";

    @NonNull
    @Override
    public String getId() {
        return ID;
    }
}
