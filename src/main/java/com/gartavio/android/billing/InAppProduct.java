/*
 * Immutable store product details built by BillingServiceImpl.toInAppProduct: id, formatted price,
 * price in micro-units (one million per currency unit) and currency code.
 */
package com.gartavio.android.billing;

import androidx.annotation.NonNull;

public class InAppProduct {

    @NonNull
    public final String id;

    @NonNull
    public final String price;

    public final long priceInMicros;

    @NonNull
    public final String currency;

    public InAppProduct(@NonNull final String id,
                        @NonNull final String price,
                        long priceInMicros,
                        @NonNull final String currency) {
        this.id = id;
        this.price = price;
        this.priceInMicros = priceInMicros;
        this.currency = currency;
    }
}
