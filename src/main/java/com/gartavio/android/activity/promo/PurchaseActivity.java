/*
 * Base class for subscription purchase screens: subclasses supply the layout binding, the
 * PartialBuyView, the analytics screen name and the paywall info, and this class connects the view
 * to billing. onCreateActivity reads an optional return intent and registers itself as the buy
 * view's subscribe listener. onStart sets the screen name and queries subscription purchases, and
 * the loaded products relabel the two buttons. Buy and restore clicks start a purchase or a
 * verification and show the panel's loading state, which is cleared on cancel or error. A verified
 * purchase opens the return intent or navigates up, and a promo code menu item opens
 * PromoCodeActivity and maps the returned code to a product to buy.
 */
package com.gartavio.android.activity.promo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.Snackbar;
import com.gartavio.android.R;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.billing.BaseBillingActivity;
import com.gartavio.android.billing.InAppProduct;
import com.gartavio.android.billing.InAppPurchase;
import com.gartavio.android.billing.Product;
import com.gartavio.android.framework.AppLinks;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.view.PartialBuyView;

import java.util.HashMap;
import java.util.Map;

public abstract class PurchaseActivity extends BaseBillingActivity implements PartialBuyView.SubscribeListener {

    public static final String PARAM_RETURN_INTENT = "PurchaseActivity.PARAM_RETURN_INTENT";
    public static final String PARAM_SHOW_RESTORE_BUTTON = "PurchaseActivity.PARAM_SHOW_RESTORE_BUTTON";

    public static final String PROMO_CODE = "promo_code";

    public PartialBuyView mPartialBuyView;
    public Intent returnIntent;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        AppLinks.checkAppLink(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Optional: when set, onPurchaseVerified opens this intent instead of navigating up.
            returnIntent = intent.getParcelableExtra(PARAM_RETURN_INTENT);
        }

        // initBuyLayout calls getPartialBuyView, so subclasses must have set their binding before
        // calling this method.
        initBuyLayout();
    }

    @Override
    public void onBackPressed() {
        navigateToUpIfTaskRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 7 matches the request code passed to startActivityForResult in showPromoCodeActivity.
        // Other request codes get only the superclass handling.
        if ((resultCode == RESULT_OK) && (requestCode == 7)) {

            if (data == null) {
                return;
            }

            String promoCode = data.getStringExtra(PROMO_CODE);
            // A code that maps to no product, including a missing one, shows a not-found toast and
            // starts nothing.
            String productIdToPurchase = resolvePromoProduct(promoCode);

            if (productIdToPurchase != null) {
                AnalyticsManager.get().track(EventFactory.simple("Promo Code Sent"));
                purchase(productIdToPurchase);
            } else {
                android.widget.Toast.makeText(this, getString(R.string.purchase_promo_code_not_found), android.widget.Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_purchase, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateToUpIfTaskRoot();
            return true;
        }
        if (item.getItemId() == R.id.menu_promo_code) {
            showPromoCodeActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @NonNull
    public String getFirstProduct() {
        return mPartialBuyView.getFirstProduct();
    }

    @NonNull
    public String getSecondProduct() {
        return mPartialBuyView.getSecondProduct();
    }

    @Nullable
    public final String resolvePromoProduct(String promoCode) {
        String promoProduct = null;
        if ("EARLY50".equalsIgnoreCase(String.valueOf(promoCode))) {
            promoProduct = "gartavio.premium_1_50d";
        } else if ("TESTER50".equalsIgnoreCase(String.valueOf(promoCode))) {
            promoProduct = "gartavio.testers.3";
        }

        return promoProduct;
    }

    @Override
    public void onRestore(@NonNull InAppPurchase purchase) {
        super.onRestore(purchase);

        // An owned purchase (or one whose verification failed) is offered as the restore button.
        mPartialBuyView.setPurchase(purchase);
    }

    @Override
    public void onBuyClicked(@NonNull InAppProduct product) {
        // purchase starts the billing flow for the product id. The loading view is hidden again by
        // onPurchaseCancelled or onError.
        purchase(product.id);
        showBuyLoading();
    }

    @Override
    public void onRestoreClicked(@NonNull InAppPurchase purchase) {
        // A restore runs verification again for the purchase's product id, passing the purchase
        // itself.
        verifyPurchase(purchase.productId, purchase);
        showBuyLoading();
    }

    public final void showBuyLoading() {
        mPartialBuyView.showLoadingView();
    }

    public final void hideBuyLoading() {
        mPartialBuyView.hideLoadingView();
    }

    /**
     * Only an OperationException gets a resolved message, with the universal text as fallback; any
     * other throwable shows the universal text. The snackbar is anchored to the root of the
     * subclass binding, and then both loading states are reset.
     */
    @Override
    public void onError(@NonNull Throwable throwable) {
        String errorMsg = getString(R.string.error_universal);
        if (throwable instanceof OperationException) {
            OperationException exception = (OperationException) throwable;
            errorMsg = ExceptionResolver.resolveText(exception, this, errorMsg);
        }

        Snackbar.make(getBinding().getRoot(), errorMsg, Snackbar.LENGTH_SHORT).show();
        hideLoading();
        hideBuyLoading();
    }

    /**
     * Resets by running the same subscription purchase query that onStart runs.
     */
    public void hideLoading() {
        queryPurchase(Product.SUBS);
    }

    @Override
    public void onPurchaseVerified() {
        if (returnIntent != null) {
            startActivity(returnIntent);
            finish();
        } else {
            navigateToUp();
        }
    }

    @Override
    public void onPurchaseCancelled() {
        hideBuyLoading();
    }

    @StringRes
    public abstract int getAnalyticsScreenName();

    @NonNull
    public abstract PartialBuyView getPartialBuyView();

    public abstract HashMap<String, String> getPayWallInfo();

    public abstract boolean isABCTest();

    @LayoutRes
    public abstract int getScreenResource();

    public abstract ViewDataBinding getBinding();

    public void initBuyLayout() {
        mPartialBuyView = getPartialBuyView();
        mPartialBuyView.setIsABCTest(isABCTest());
        mPartialBuyView.setVisibility(View.VISIBLE);
        mPartialBuyView.setSubscribeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        setAnalyticsScreenName(getAnalyticsScreenName());
        // Runs on every start, including after returning from PromoCodeActivity.
        queryPurchase(Product.SUBS);
    }

    @Override
    public void onProductLoaded(@NonNull Map<String, InAppProduct> map) {
        updateSubscribeButtons(map);
    }

    public void showPromoCodeActivity() {
        Intent promoCodeActivityIntent = new Intent(this, PromoCodeActivity.class);
        startActivityForResult(promoCodeActivityIntent, 7);
    }

    /**
     * Button 0 shows the first product and button 1 the second. A product id missing from the map
     * leaves its button text unchanged; for example, a map holding only the second id updates
     * button 1 alone.
     */
    public void updateSubscribeButtons(@NonNull Map<String, InAppProduct> inAppProductMap) {
        String firstId = getFirstProduct();
        String secondId = getSecondProduct();

        if (inAppProductMap.containsKey(firstId)) {
            mPartialBuyView.updateButtonText(0, firstId, inAppProductMap.get(firstId));
        }

        if (inAppProductMap.containsKey(secondId)) {
            mPartialBuyView.updateButtonText(1, secondId, inAppProductMap.get(secondId));
        }
    }
}
