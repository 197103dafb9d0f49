/*
 * An HttpException fixed at status 401. It keeps HttpException's id, so ExceptionResolver gives it
 * no text.
 */
package com.gartavio.android.api.exceptions;

import java.net.HttpURLConnection;

public final class UnauthorizedException extends HttpException {
    public UnauthorizedException() {
        super("Unauthorized", HttpURLConnection.HTTP_UNAUTHORIZED);
    }
}
