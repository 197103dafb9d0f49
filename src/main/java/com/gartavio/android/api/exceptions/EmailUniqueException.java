/*
 * Flags an email already taken by another account. It is recognised from an HttpException with
 * status 400 whose message mentions isUniqueEmail anywhere, and ExceptionResolver maps its id to
 * the email-in-use text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;

public class EmailUniqueException extends OperationException {

    public static final String ID = "3eb286ee-f0d3-4084-b0a8-94d11402103f";

    public EmailUniqueException() {
        super("EmailUniqueException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isEmailUniqueException(@NonNull HttpException exception) {
        if (exception.httpCode != HttpURLConnection.HTTP_BAD_REQUEST) {
            return false;
        }
        String message = exception.getMessage();
        return message != null && message.contains("isUniqueEmail");
    }
}
