/*
 * Reactive billing contract used by BaseBillingActivity: product details, an owned purchase, a new
 * purchase, backend verification and acknowledgement. Each is returned as a stream that the caller
 * schedules and subscribes to.
 */
package com.gartavio.android.billing;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface BillingService {

    @NonNull
    Flowable<InAppProduct> getProducts(@NonNull List<String> productIds);

    @NonNull
    Single<InAppPurchase> getPurchase(@NonNull List<String> productIds);

    @NonNull
    Single<InAppPurchase> purchase(@NonNull String productId);

    @NonNull
    Completable verifyPurchase(@NonNull InAppPurchase inAppPurchase, @NonNull InAppProduct inAppProduct);

    @NonNull
    Completable acknowledgePurchase(@NonNull String token);

}
