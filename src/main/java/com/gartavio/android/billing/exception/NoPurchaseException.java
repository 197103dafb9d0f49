package com.gartavio.android.billing.exception;

/**
 * The store knows none of the requested products, or there is no purchase to restore.
 */
public class NoPurchaseException extends BillingException {

    public NoPurchaseException() {
        // One message covers both an unknown product list and nothing to restore.
        super("No products or purchases found");
    }
}
