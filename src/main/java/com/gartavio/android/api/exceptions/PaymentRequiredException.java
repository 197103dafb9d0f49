/*
 * Represents a 402 response, which isPaymentRequiredException detects from a raw status code.
 * ExceptionResolver does not map its id, so callers see their default text.
 */
package com.gartavio.android.api.exceptions;

import androidx.annotation.NonNull;

public class PaymentRequiredException extends OperationException {

    public static final String ID = "69ed7037-3ec2-4fe2-a305-62e7e51587a7";

    public PaymentRequiredException() {
        super("PaymentRequiredException");
    }

    @NonNull
    @Override
    public String getId() {
        return ID;
    }

    public static boolean isPaymentRequiredException(int code) {
        return code == 402;
    }
}
