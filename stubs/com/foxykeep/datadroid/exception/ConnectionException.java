// Stand-in for DataDroid (not served by any registry here): a failed HTTP call, with its status code.
package com.foxykeep.datadroid.exception;

public class ConnectionException extends Exception {

    private final int statusCode;

    // An HTTP reply outside 2xx: the message is the response body (or status text when empty).
    public ConnectionException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    // An I/O failure with no HTTP status: the message names the cause's class (e.g. UnknownHostException).
    public ConnectionException(Throwable cause) {
        super(cause);
        this.statusCode = -1;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
