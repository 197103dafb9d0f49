/*
 * Represents a 404, which isNotFoundException checks from a raw status code. ExceptionResolver has
 * no text for this id, so its default is used.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class NotFoundException extends OperationException {

    public static final String ID = "47f2c077-94af-4db6-add0-0eac50e9207d";

    public NotFoundException() {
        super("NotFoundException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isNotFoundException(int code) {
        return code == 404;
    }
}
