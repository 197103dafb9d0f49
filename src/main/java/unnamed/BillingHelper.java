/*
 * Each public method returns a deferred Rx type that first runs connect(), which starts a client
 * connection only while the connected flag is false. It then wraps one asynchronous client call,
 * and a non-OK response code from that call becomes PurchaseException. launchPurchase chains a
 * detail lookup into launchBillingFlow, whose outcome arrives later through the PurchaseListener
 * the client was built with. The connected flag is shared by the client's callbacks, disconnect
 * and every subscription.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.gartavio.android.billing.Product;
import com.gartavio.android.billing.PurchaseListener;
import com.gartavio.android.billing.exception.BillingException;
import com.gartavio.android.billing.exception.NoPurchaseException;
import com.gartavio.android.billing.exception.PurchaseException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rx wrapper around the store's BillingClient. Every call connects first if needed; the
 * connection is closed when the destroy signal completes. Purchase flow results reach the caller
 * through PurchaseListener.
 */
public class BillingHelper {

    /**
     * Held for the helper's whole life because launchBillingFlow needs it to start the purchase
     * flow.
     */
    @NonNull
    private final Activity activity;
    /**
     * One listener serves every purchase flow; each launchBillingFlow hands it that flow's
     * emitter.
     */
    @NonNull
    private final PurchaseListener purchaseListener = new PurchaseListener();
    @NonNull
    private final BillingClient billingClient;

    /**
     * Volatile because the client's callbacks write it and connect reads it, possibly on different
     * threads.
     */
    private volatile boolean connected = false;

    public BillingHelper(@NonNull Activity activity, @NonNull Completable destroySignal) {
        this.activity = activity;
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();
        // Completion and error of the destroy signal both end the connection.
        destroySignal.subscribe(this::disconnect, throwable -> disconnect());
    }

    @NonNull
    public Completable acknowledgePurchase(@NonNull String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // The acknowledge runs only after connect completes; a connect error ends the Completable
        // without calling the client.
        return connect().andThen(Completable.create(emitter ->
                billingClient.acknowledgePurchase(params, result -> {
                    if (isOk(result)) {
                        emitter.onComplete();
                    } else {
                        // tryOnError drops the error if the subscriber has already disposed,
                        // instead of sending it to the global Rx error handler.
                        emitter.tryOnError(new PurchaseException(result.getResponseCode()));
                    }
                })));
    }

    /**
     * Details of the given products; products the store does not know are left out.
     */
    @NonNull
    public Single<List<SkuDetails>> getSkuDetails(@NonNull List<String> skus, @NonNull String skuType) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(skuType)
                .build();
        return connect().andThen(Single.<List<SkuDetails>>create(emitter ->
                billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
                    if (isOk(result)) {
                        // A null list becomes an empty one, so the emptiness check in
                        // launchPurchase covers both cases.
                        emitter.onSuccess(skuDetailsList != null ? skuDetailsList : new ArrayList<>());
                    } else {
                        emitter.tryOnError(new PurchaseException(result.getResponseCode()));
                    }
                })));
    }

    /**
     * The purchases the user owns of that type.
     */
    @NonNull
    public Single<List<Purchase>> getPurchases(@NonNull String skuType) {
        return connect().andThen(Single.<List<Purchase>>create(emitter ->
                billingClient.queryPurchasesAsync(skuType, (result, purchases) -> {
                    if (isOk(result)) {
                        emitter.onSuccess(purchases);
                    } else {
                        emitter.tryOnError(new PurchaseException(result.getResponseCode()));
                    }
                })));
    }

    /**
     * Opens the store's purchase flow for one product and ends with the purchases it reports, or
     * with UserCanceledException / PurchaseException from PurchaseListener. An unknown product
     * ends with NoPurchaseException.
     */
    @NonNull
    public Single<List<Purchase>> launchPurchase(@NonNull String sku) {
        // Ids that Product.SUBS contains are queried as subscriptions; every other id is queried
        // as an in-app product.
        String skuType = Product.SUBS.contains(sku) ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
        return getSkuDetails(Collections.singletonList(sku), skuType)
                .flatMap(skuDetailsList -> {
                    if (skuDetailsList.isEmpty()) {
                        return Single.<List<Purchase>>error(new NoPurchaseException());
                    }
                    // Only one id was queried, so the first detail entry is that product.
                    return launchBillingFlow(skuDetailsList.get(0));
                });
    }

    // The emitter is registered before the flow starts, because the store may answer at once.
    // The store wants the flow started from the main thread.
    private Single<List<Purchase>> launchBillingFlow(@NonNull SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        return Single.<List<Purchase>>create(emitter -> {
            purchaseListener.setEmitter(emitter);
            BillingResult result = billingClient.launchBillingFlow(activity, params);
            if (!isOk(result)) {
                // A non-OK launch ends the Single at once; an OK launch leaves it pending until
                // purchaseListener emits.
                emitter.tryOnError(new PurchaseException(result.getResponseCode()));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The flag is checked when a caller subscribes; if it is set, completion is immediate and
     * startConnection is skipped.
     */
    private Completable connect() {
        return Completable.create(emitter -> {
            if (connected) {
                emitter.onComplete();
                return;
            }
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult result) {
                    if (isOk(result)) {
                        connected = true;
                        emitter.onComplete();
                    } else {
                        // A setup failure carries the response code in the message of a
                        // BillingException.
                        emitter.tryOnError(new BillingException("Billing setup failed, response code " + result.getResponseCode()));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Clearing the flag makes the next call reconnect; this callback emits
                    // nothing.
                    connected = false;
                }
            });
        });
    }

    private void disconnect() {
        // Cleared so a later call starts a new connection rather than relying on the ended one.
        connected = false;
        billingClient.endConnection();
    }

    private static boolean isOk(@NonNull BillingResult result) {
        // Only OK counts as success; every other response code is treated as a failure.
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }
}
