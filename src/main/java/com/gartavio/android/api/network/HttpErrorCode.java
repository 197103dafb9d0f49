/*
 * Named HTTP status codes that the API operations compare against when mapping a failed response
 * to a specific exception type.
 */
package com.gartavio.android.api.network;

public final class HttpErrorCode {

    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int PAYMENT_REQUIRED = 402;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int TOO_MANY_REQUESTS = 429;
    public static final int SERVICE_UNAVAILABLE = 503;
}
