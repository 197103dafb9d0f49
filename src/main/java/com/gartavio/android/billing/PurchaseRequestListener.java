/*
 * Adapts an API request callback to the Single built in BillingServiceImpl.verifyPurchase. A
 * finished request emits true, and an operation error fails the Single with that exception.
 */
package com.gartavio.android.billing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.exceptions.OperationException;

import io.reactivex.SingleEmitter;

public class PurchaseRequestListener extends ApiRequestListener {

    private final BillingServiceImpl billingService;
    private final SingleEmitter<Boolean> emitter;

    public PurchaseRequestListener(BillingServiceImpl billingService, SingleEmitter<Boolean> emitter) {
        this.billingService = billingService;
        this.emitter = emitter;
    }

    @Override
    public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
        // resultData is not read, so any finished request counts as a successful verification.
        this.emitter.onSuccess(true);
    }

    @Override
    public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
        this.emitter.onError(exception);
    }

}
