/*
 * Marks a task that was already completed. It is recognised from an HttpException with status 400
 * whose message contains a fixed completion text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class AlreadyWrittenException extends OperationException {

    public static final String ID = "f4883fcf-b0ed-4c45-a98e-c64c35e665a8";

    public AlreadyWrittenException() {
        super("AlreadyWrittenException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isAlreadyWritten(HttpException e) {
        return e.httpCode == 400 && isAlreadyWritten(e.getMessage(), "Specified task already completed!");
    }

    /**
     * Plain substring test with a null guard on the message, so a null message gives false instead
     * of throwing.
     */
    public static boolean isAlreadyWritten(String exceptionMessage, String expectedMessage) {
        return exceptionMessage != null && exceptionMessage.contains(expectedMessage);
    }
}
