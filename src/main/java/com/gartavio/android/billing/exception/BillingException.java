package com.gartavio.android.billing.exception;

import androidx.annotation.NonNull;

/**
 * Base of the errors the billing streams end with; getErrorMessage is what analytics records.
 */
public class BillingException extends Exception {

    public BillingException(@NonNull String errorMessage) {
        super(errorMessage);
    }

    /**
     * Never null, since the only constructor takes a non-null message and getMessage returns it.
     */
    @NonNull
    public String getErrorMessage() {
        return getMessage();
    }
}
