package com.gartavio.android.billing.exception;

/**
 * The store answered with an error response code.
 */
public class PurchaseException extends BillingException {

    public PurchaseException(int responseCode) {
        // The code survives only inside this message text, which analytics records.
        super("Billing response code " + responseCode);
    }
}
