/*
 * Base activity that runs the billing flows for its subclasses: buying a product, restoring an
 * owned purchase, verifying it with the backend and acknowledging it, and loading product details.
 * Each flow is an RxJava chain on BillingService that works on the io scheduler and reports on the
 * main thread. Every chain is added to one CompositeDisposable, which is cleared in onDestroy.
 * Results go to the abstract callbacks and to onRestore, with analytics events sent along the way.
 * service is set only in onCreate, so flows must start after it.
 */
package com.gartavio.android.billing;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.billing.exception.BillingException;
import com.gartavio.android.billing.exception.NoPurchaseException;
import com.gartavio.android.billing.exception.PurchasePendingException;
import com.gartavio.android.billing.exception.UserCanceledException;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.Event;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.framework.analytics.Logger;
import com.gartavio.android.framework.analytics.event.RecoveryLinkEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import unnamed.BillingHelper;

@SuppressWarnings({"unused", "squid:S2160"})
public abstract class BaseBillingActivity extends GartavioAuthorizedActivity {

    @NonNull
    public CompositeDisposable disposables = new CompositeDisposable();
    public BillingService service;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The observer is registered before the helper is built so that the helper receives a
        // completable that finishes when this activity reaches ON_DESTROY.
        final BillingLifecycleObserver lifecycleObserver = new BillingLifecycleObserver();
        getLifecycle().addObserver(lifecycleObserver);

        final BillingHelper billingHelper = new BillingHelper(this, lifecycleObserver.getDestroyCompletable());
        this.service = new BillingServiceImpl(billingHelper);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy keeps pending chains from calling subclass callbacks
        // during teardown.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    public abstract void onProductLoaded(@NonNull Map<String, InAppProduct> skuDetailsList);

    public abstract void onError(@NonNull Throwable throwable);

    public abstract void onPurchaseCancelled();

    public abstract void onPurchaseVerified();

    // Overrides must call super so the recovery analytics event is still sent.
    @CallSuper
    public void onRestore(@NonNull InAppPurchase inAppPurchase) {
        AnalyticsManager.get().track(new RecoveryLinkEvent(inAppPurchase.productId));
    }

    public void purchase(@NonNull final String productId) {
        trackPurchaseButton(productId);

        // The button event is tracked before the billing flow starts, so it is sent even when the
        // flow fails. A successful purchase is tracked and then verified.
        Disposable purchaseDisposable = service.purchase(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inAppPurchase -> handlePurchaseSuccess(productId, inAppPurchase),
                        throwable -> handlePurchaseError(productId, throwable));
        disposables.add(purchaseDisposable);
    }

    private void handlePurchaseSuccess(String productId, InAppPurchase inAppPurchase) throws Exception {
        trackPurchase(inAppPurchase);
        verifyPurchase(productId, inAppPurchase);
    }

    // A user cancel goes to onPurchaseCancelled and other errors go to onError. Both are then
    // tracked as a cancelled purchase.
    private void handlePurchaseError(String productId, Throwable throwable) throws Exception {
        if (throwable instanceof UserCanceledException) {
            onPurchaseCancelled();
        } else {
            onError(throwable);
        }
        trackPurchaseCancelled(throwable, productId);
    }

    public void queryPurchase(@NonNull final String productId) {
        queryPurchase(Collections.singletonList(productId));
    }

    public void queryPurchase(@NonNull final List<String> productIds) {
        Disposable disposable = service.getPurchase(productIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRestore,
                        throwable -> handleQueryError(productIds, throwable));
        disposables.add(disposable);
    }

    private void handleQueryError(List<String> productIds, Throwable throwable) throws Exception {
        // The service's firstOrError yields NoSuchElementException when no purchase matches. That
        // case, or NoPurchaseException, loads the products instead of reporting an error.
        if (throwable instanceof NoPurchaseException || throwable instanceof NoSuchElementException) {
            loadProducts(productIds);
        } else {
            onError(throwable);
        }
    }

    // Takes the first product detail for productId; if there is none, this fails with
    // NoSuchElementException. The backend then verifies the purchase against that product, and the
    // purchase is acknowledged if needed. acknowledgeIfPurchased is built here, but its pipeline
    // runs only after verification completes.
    public void verifyPurchase(@NonNull String productId, @NonNull InAppPurchase inAppPurchase) {
        Disposable verifyDisposable = service.getProducts(Collections.singletonList(productId))
                .firstOrError()
                .flatMapCompletable(product -> verifyWithService(inAppPurchase, product)) // purchase subscription with api
                .andThen(acknowledgeIfPurchased(inAppPurchase)) // acknowledge product
                .onErrorResumeNext(this::handlePendingError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseVerified,
                        throwable -> handleRestoreError(inAppPurchase, throwable));
        disposables.add(verifyDisposable);
    }

    private CompletableSource verifyWithService(InAppPurchase inAppPurchase, InAppProduct product) throws Exception {
        return service.verifyPurchase(inAppPurchase, product);
    }

    // Only logs. Returning Completable.error keeps the original error flowing to the subscriber.
    private CompletableSource handlePendingError(Throwable throwable) throws Exception {
        if (throwable instanceof PurchasePendingException) {
            logPendingPurchase((PurchasePendingException) throwable);
        }

        return Completable.error(throwable);
    }

    // A failed verification is reported, tracked as cancelled and then passed to onRestore, so the
    // recovery event is sent too.
    private void handleRestoreError(InAppPurchase inAppPurchase, Throwable throwable) throws Exception {
        onError(throwable);
        trackPurchaseCancelled(throwable, inAppPurchase.productId);
        onRestore(inAppPurchase);
    }

    public final void loadProducts(@NonNull List<String> products) {
        // Details are keyed by id; if two share an id, the later one replaces the earlier.
        Disposable disposable = service.getProducts(products)
                .toMap(BaseBillingActivity::getProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleProducts, this::onError);
        disposables.add(disposable);
    }

    public static String getProductId(InAppProduct product) throws Exception {
        return product.id;
    }

    private void handleProducts(Map<String, InAppProduct> products) throws Exception {
        // An empty result becomes NoPurchaseException, so onProductLoaded always receives at least
        // one product.
        if (products.isEmpty()) {
            onError(new NoPurchaseException());
            trackEmptyList();
            return;
        }

        onProductLoaded(products);
    }

    public final void trackEmptyList() {
        Event event = EventFactory.billingEmptyList();
        AnalyticsManager.get().track(event);
    }

    public final void logPendingPurchase(@NonNull PurchasePendingException exception) {
        Logger.log("AcknowledgePurchaseFailed", exception.getErrorMessage());
    }

    public final void trackPurchaseButton(@NonNull final String sku) {
        final Event event = EventFactory.purchaseButton(sku);
        AnalyticsManager.get().track(event);
    }

    public final void trackPurchase(@NonNull final InAppPurchase inAppPurchase) {
        final Event event = EventFactory.purchase(inAppPurchase.productId);
        AnalyticsManager.get().track(event);
    }

    public final void trackPurchaseCancelled(@NonNull Throwable throwable, @NonNull String sku) {
        // Sends 1 when the sku is in Product.SUBS and 0 otherwise. The message is taken only from
        // a BillingException; other errors send "".
        final Event event = EventFactory.purchaseCancelled(
                Product.SUBS.contains(sku) ? 1 : 0,
                sku,
                throwable instanceof BillingException ? ((BillingException) throwable).getErrorMessage() : "",
                PreferenceManager.getInstance(this).getUserId()
        );
        AnalyticsManager.get().track(event);
    }

    @NonNull
    public final Completable acknowledgeIfPurchased(@NonNull final InAppPurchase inAppPurchase) {
        // A purchase that is not purchased fails with PurchasePendingException. A purchased,
        // already acknowledged one filters to empty and completes without a call. Only a
        // purchased, unacknowledged purchase has its token acknowledged through the service.
        return Single.just(inAppPurchase)
                .filter(BaseBillingActivity::isPurchased)
                .switchIfEmpty(Single.error(new PurchasePendingException()))
                .filter(BaseBillingActivity::isUnacknowledged)
                .map(BaseBillingActivity::getPurchaseToken)
                .flatMapCompletable(this::acknowledge);
    }

    public static boolean isUnacknowledged(InAppPurchase purchase) throws Exception {
        return !purchase.isAcknowledged;
    }

    public static String getPurchaseToken(InAppPurchase purchase) throws Exception {
        return purchase.token;
    }

    private CompletableSource acknowledge(String token) throws Exception {
        return service.acknowledgePurchase(token);
    }

    public static boolean isPurchased(InAppPurchase inAppPurchase) throws Exception {
        return inAppPurchase.isPurchased;
    }
}
