package com.gartavio.android.billing.exception;

/**
 * The purchase is not in the PURCHASED state yet, so it cannot be acknowledged.
 */
public class PurchasePendingException extends BillingException {

    public PurchasePendingException() {
        // The fixed message makes every pending case look alike in analytics.
        super("Purchase is pending");
    }
}
