/*
 * Implements BillingService over BillingHelper and the app API. Lists from the helper are
 * flattened into single items and mapped to InAppProduct or InAppPurchase. Verification goes
 * through an ApiRequest whose listener ends the stream.
 */
package com.gartavio.android.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;

import unnamed.BillingHelper;

public class BillingServiceImpl implements BillingService {

    @NonNull
    public final BillingHelper billingHelper;

    public BillingServiceImpl(@NonNull BillingHelper billingHelper) {
        this.billingHelper = billingHelper;
    }

    @Override
    @NonNull
    public Completable acknowledgePurchase(@NonNull String token) {
        return billingHelper.acknowledgePurchase(token);
    }

    @Override
    @NonNull
    public Flowable<InAppProduct> getProducts(@NonNull List<String> productIds) {
        // The SUBS type is used only when every id is in Product.SUBS. A single id outside it
        // switches the whole query to INAPP. An empty list passes containsAll and counts as SUBS.
        return billingHelper.getSkuDetails(productIds, Product.SUBS.containsAll(productIds) ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP)
                .toFlowable()
                .flatMap(Flowable::fromIterable)
                .map(this::toInAppProduct);
    }

    @Override
    @NonNull
    public Single<InAppPurchase> getPurchase(@NonNull List<String> productIds) {
        // Keeps the first purchase whose skus all lie in productIds. If none matches, firstOrError
        // fails with NoSuchElementException, which BaseBillingActivity treats as no purchase.
        return billingHelper.getPurchases(Product.SUBS.containsAll(productIds) ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP)
                .toFlowable()
                .flatMap(Flowable::fromIterable)
                .filter(purchase -> containsAllSkus(productIds, purchase))
                .map(this::toInAppPurchase)
                .firstOrError();
    }

    @Override
    @NonNull
    public Single<InAppPurchase> purchase(@NonNull String productId) {
        // The helper may report several purchases; only the first one that contains productId is
        // emitted.
        return billingHelper.launchPurchase(productId)
                .toFlowable()
                .flatMap(Flowable::fromIterable)
                .filter(purchase -> containsSku(productId, purchase))
                .map(this::toInAppPurchase)
                .firstOrError();
    }

    @Override
    @NonNull
    public Completable verifyPurchase(@NonNull InAppPurchase inAppPurchase, @NonNull InAppProduct inAppProduct) {
        // The request listener ends this Single. Its Boolean is dropped, so callers see only
        // completion or the API error.
        return Single.<Boolean>create(emitter -> executePurchaseSubscribe(inAppPurchase, inAppProduct, emitter))
                .ignoreElement();
    }

    @NonNull
    public final InAppProduct toInAppProduct(@NonNull final SkuDetails skuDetails) {
        return new InAppProduct(skuDetails.getSku(), skuDetails.getPrice(), skuDetails.getPriceAmountMicros(), skuDetails.getPriceCurrencyCode());
    }

    @NonNull
    public final InAppPurchase toInAppPurchase(@NonNull Purchase purchase) {
        // Only the purchase's first sku is kept as productId. isPurchased is true only for the
        // PURCHASED state, so a pending purchase maps to false.
        return new InAppPurchase(purchase.getOriginalJson(),
                purchase.getSignature(),
                purchase.getPurchaseToken(),
                purchase.getSkus().get(0),
                purchase.getPurchaseTime(),
                purchase.isAcknowledged(),
                purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
    }

    public static boolean containsAllSkus(List<String> skus, Purchase purchase) throws Exception {
        // Checks the purchase's skus against the request, not the reverse: a request for [A, B]
        // matches a purchase of [A].
        return skus.containsAll(purchase.getSkus());
    }

    public static boolean containsSku(String sku, Purchase purchase) throws Exception {
        return purchase.getSkus().contains(sku);
    }

    private void executePurchaseSubscribe(InAppPurchase inAppPurchase, InAppProduct inAppProduct, SingleEmitter<Boolean> emitter) throws Exception {
        ApiRequestManager.get().execute(ApiRequest.purchasesSubscribe(inAppPurchase, inAppProduct), new PurchaseRequestListener(this, emitter));
    }

}
