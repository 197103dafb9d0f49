/*
 * Reports messages to Firebase Crashlytics as non-fatal exceptions and also writes them to Logcat
 * at debug level; the overloads only format text before reaching log(String).
 */
package com.gartavio.android.framework.analytics;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gartavio.android.api.exceptions.OperationException;

public class Logger {

    public static final String TAG = Logger.class.getSimpleName();

    public static String buildMessage(@NonNull String operation, @NonNull OperationException e) {
        String exceptionType = e.getClass().getSimpleName();
        String description = e.getMessage();

        // The message is added only when present and different from the class name. For example,
        // operation "sync" with a null message gives "sync | \n" followed by the exception's class
        // name.
        if (description != null && !exceptionType.equals(description)) {
            return String.format("%s | \n%s | \n%s", operation, exceptionType, description);
        }

        return String.format("%s | \n%s", operation, exceptionType);
    }

    public static void log(@NonNull String operation, @NonNull OperationException e) {
        log(buildMessage(operation, e));
    }

    public static void log(String operation, @NonNull String description) {
        log(String.format("%s | %s", operation, description));
    }

    public static void log(@NonNull String message) {
        // A new Exception is built here so Crashlytics records a stack trace from this call site,
        // with the message as its text.
        Exception exception = new Exception(message);

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.recordException(exception);

        Log.d(TAG, message);
    }
}
