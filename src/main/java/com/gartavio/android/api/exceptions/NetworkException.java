/*
 * Classifies a failure as a connectivity problem by searching its message for known exception
 * names or phrases. Its fixed id is what ExceptionResolver maps to the network-connection text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class NetworkException extends OperationException {

    public static final String ID = "83320c67-826e-42ed-8a01-f58bd00e2028";

    /**
     * Entries are matched as substrings, so broad ones such as IOException match any message
     * naming them. For example, java.net.SocketTimeoutException: timeout matches on the first
     * entry.
     */
    public static final List<String> networkErrorMessages = Arrays.asList(
            "SocketTimeoutException",
            "SSLHandshakeException",
            "UnknownHostException",
            "ConnectException",
            "Bad Gateway",
            "SocketException",
            "SSLException",
            "IOException"
    );

    public NetworkException() {
        super("NetworkException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isNetworkException(@NonNull Exception exception) {
        String message = exception.getMessage();
        // A null message counts as no network error, because the String overload requires a
        // non-null argument.
        return message != null && isNetworkException(message);
    }

    public static boolean isNetworkException(@NonNull String message) {
        for (String networkErrorMessage : networkErrorMessages) {
            if (message.contains(networkErrorMessage)) {
                return true;
            }
        }
        return false;
    }
}
