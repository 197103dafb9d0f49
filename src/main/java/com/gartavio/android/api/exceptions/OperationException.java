/*
 * Common base for the API errors. Each subclass supplies a fixed string id, and ExceptionResolver
 * switches on that id instead of on the class.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.exception.CustomRequestException;

public abstract class OperationException extends CustomRequestException {

    public OperationException(String message) {
        super(message);
    }

    @NonNull
    public abstract String getId();
}
