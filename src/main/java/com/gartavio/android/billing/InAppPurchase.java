/*
 * Immutable snapshot of a store purchase, built by BillingServiceImpl.toInAppPurchase. It holds
 * the raw receipt JSON, the signature, the token, the first product id and the purchase time. It
 * also carries the flags that acknowledgeIfPurchased checks.
 */
package com.gartavio.android.billing;

import androidx.annotation.NonNull;

public class InAppPurchase {

    @NonNull
    public final String receipt;

    @NonNull
    public final String signature;

    @NonNull
    public final String token;

    @NonNull
    public final String productId;

    public final long purchaseTime;

    public final boolean isAcknowledged;

    /**
     * True only when the store state is PURCHASED. A pending purchase is false and ends in
     * PurchasePendingException.
     */
    public final boolean isPurchased;

    public InAppPurchase(@NonNull String receipt,
                         @NonNull String signature,
                         @NonNull String token,
                         @NonNull String productId,
                         long purchaseTime,
                         boolean isAcknowledged,
                         boolean isPurchased) {
        this.receipt = receipt;
        this.signature = signature;
        this.token = token;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.isAcknowledged = isAcknowledged;
        this.isPurchased = isPurchased;
    }
}
