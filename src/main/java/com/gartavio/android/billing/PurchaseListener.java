/*
 * Bridges the billing library's purchase update callback to the Single of a running purchase.
 * setEmitter installs the emitter that is waiting, and onPurchasesUpdated ends it with the
 * purchase list or an error. Updates that arrive with no live emitter are dropped.
 */
package com.gartavio.android.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gartavio.android.billing.exception.PurchaseException;
import com.gartavio.android.billing.exception.UserCanceledException;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class PurchaseListener implements PurchasesUpdatedListener {

    @Nullable
    public SingleEmitter<List<Purchase>> emitter;

    public CompositeDisposable disposables = new CompositeDisposable();

    public void setEmitter(@NonNull SingleEmitter<List<Purchase>> emitter) {
        // An earlier emitter that is still live is cut off by disposing the shared composite. The
        // composite is then tied to the new emitter's disposal.
        if (this.emitter != null && !this.emitter.isDisposed()) {
            this.disposables.dispose();
        }

        this.emitter = emitter;
        emitter.setDisposable(this.disposables);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (emitter == null || emitter.isDisposed()) return;

        final int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            emitter.onError(new UserCanceledException());
        } else if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            emitter.onSuccess(purchases);
        } else {
            emitter.onError(new PurchaseException(responseCode));
        }
    }

}
