// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// an error answer, i.e. an HTTP status plus the JSON body the app's errorProcessing reads.
package example.app.server;

import java.util.List;
import java.util.Map;

public final class ApiError extends Exception {

    public final int status;
    public final Map<String, Object> body;

    public ApiError(int status, Map<String, Object> body) {
        super(status + " " + Json.write(body));
        this.status = status;
        this.body = body;
    }

    // {"message":...}; BadEmailTokenException compares "message" exactly on a 404.
    public static ApiError message(int status, String message) {
        return new ApiError(status, Json.obj("message", message));
    }

    // 400 {"message":"Validation failed","errors":{"email":["email"]}}: the app tests the raw body
    // for "\"email\":[\"email\"" (EmailIncorrectException) and "isUniqueEmail" (EmailUniqueException).
    public static ApiError invalid(String field, String rule) {
        return new ApiError(400, Json.obj("message", "Validation failed", "errors", Json.obj(field, List.of(rule))));
    }

    // OAuth-style {"error":..., "error_description":...}.
    public static ApiError oauth(int status, String error, String description) {
        return new ApiError(status, Json.obj("error", error, "error_description", description));
    }
}
