/*
 * Detects an expired, missing or bad email token from an HttpException and wraps the server's own
 * message in a BadEmailTokenException. ExceptionResolver maps its id to the sign-in expiry text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BadEmailTokenException extends OperationException {

    public static final String ID = "198ac1ad-893e-47fc-acac-9a254b74f737";

    /**
     * Compared by exact equality with the JSON message field, so any difference in case or
     * trailing punctuation does not match.
     */
    public static final List<String> badTokenMessages = Arrays.asList(
            "Email token not found",
            "Email token expired",
            "Bad email token"
    );

    public BadEmailTokenException(@NonNull String message) {
        super(message);
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    @Nullable
    public static BadEmailTokenException isBadToken(@NonNull HttpException exception) {
        if (exception.httpCode != HttpURLConnection.HTTP_NOT_FOUND) {
            return null;
        }

        // The exception message is parsed as a JSON object. For example, a 404 whose body has
        // message "Email token expired" returns a new exception carrying that text.
        try {
            String message = new JSONObject(exception.getMessage()).getString("message");
            for (String badTokenMessage : badTokenMessages) {
                if (badTokenMessage.equals(message)) {
                    return new BadEmailTokenException(message);
                }
            }
        } catch (JSONException ignored) {
        }

        return null;
    }

}
