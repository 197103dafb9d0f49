package com.gartavio.android.billing.exception;

/**
 * The user closed the store's purchase flow without buying.
 */
public class UserCanceledException extends BillingException {

    public UserCanceledException() {
        // A cancel gets its own type, not a PurchaseException with a response code.
        super("Purchase canceled by user");
    }
}
