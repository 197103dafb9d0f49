/*
 * A ForbiddenException with its own id, which ExceptionResolver maps to the phone-in-use text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class PhoneUniqueException extends ForbiddenException {

    public static final String ID = "e24260dc-b68d-4aae-8b40-796eac8e67fd";

    @NonNull
    @Override
    public String getId() {
        return ID;
    }
}
