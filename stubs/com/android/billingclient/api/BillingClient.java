// Stand-in for Play Billing (not served by any registry here): a store that answers "not paid" at once, with no network.
// Owned purchases are empty unless a test sets some; a purchase flow ends as cancelled by the user.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    private static volatile List<Purchase> testPurchases = Collections.emptyList();

    @Nullable
    private final PurchasesUpdatedListener listener;

    private BillingClient(@Nullable PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: the purchases the store reports as owned. Nothing in the app may call this.
     */
    public static void setTestPurchases(@Nullable List<Purchase> purchases) {
        testPurchases = purchases == null ? Collections.emptyList() : new ArrayList<>(purchases);
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        // The context is ignored; nothing is bound to the Play Store service.
        return new Builder();
    }

    public void startConnection(@NonNull BillingClientStateListener stateListener) {
        // Reports OK at once on the calling thread, unlike Play Billing, which connects in the
        // background; onBillingServiceDisconnected is never called here.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    /**
     * Empty body: there is no connection to close.
     */
    public void endConnection() {
    }

    // Each requested product gets plain details with an empty price.
    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", params.skuType)
                        .put("price", "")
                        .put("price_amount_micros", 0L)
                        .put("price_currency_code", "")
                        .put("title", sku)
                        .put("description", "");
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(@NonNull String skuType, @NonNull PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(testPurchases));
    }

    // The flow "opens" (OK) and the listener hears at once: a test purchase of that product, or a cancel.
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (listener != null) {
            List<Purchase> bought = new ArrayList<>();
            String sku = params.skuDetails != null ? params.skuDetails.getSku() : null;
            for (Purchase purchase : testPurchases) {
                if (purchase.getSkus().contains(sku)) {
                    bought.add(purchase);
                }
            }
            if (bought.isEmpty()) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought);
            }
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener responseListener) {
        // Any token is acknowledged with OK, with no call to the store.
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            // Only returns the builder; build() here succeeds whether or not this method or
            // setListener was called.
            return this;
        }

        @NonNull
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
