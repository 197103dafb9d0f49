/*
 * Flags a rejected email address. An HttpException counts only when its status is 400 and its
 * message holds the literal fragment "email":["email".
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;

public class EmailIncorrectException extends OperationException {

    public static final String ID = "2c8599e0-c892-4ffc-86be-d9d0616d1804";

    public EmailIncorrectException() {
        super("EmailIncorrectException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isEmailIncorrectException(@NonNull HttpException exception) {
        if (exception.httpCode != HttpURLConnection.HTTP_BAD_REQUEST) {
            return false;
        }
        String message = exception.getMessage();
        // Substring test: a body containing "email":["email"] matches, while "email":["email is
        // invalid"] does not, because a quote must follow the word.
        return message != null && message.contains("\"email\":[\"email\"");
    }
}
