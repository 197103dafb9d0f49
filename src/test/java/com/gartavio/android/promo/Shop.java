/*
 * Helpers for the promo tests: sign in a new family, read the child's id, stage one purchase for
 * the billing client to return, and clear it again after each test.
 */
package com.gartavio.android.promo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gartavio.android.testing.Session;

import java.util.Collections;

import example.app.server.Store;

/** A signed-in parent of one child, and the store's test purchases. */
final class Shop {

    private Shop() {
    }

    // The id of the user's child.
    static int childId(Store.User user) {
        // Takes the first id in the set; an empty set would throw NoSuchElementException.
        return user.childIds.iterator().next();
    }

    static Store.User signIn(String birthdate) {
        return Session.signIn(Session.newFamily("Bo", "boy", birthdate));
    }

    static Purchase bought(String sku, String token) throws Exception {
        // The sku and token are placed into the purchase JSON unescaped, so callers pass plain ids
        // with no quotes or backslashes.
        Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"acknowledged\":false}", "signature");
        // Replaces the whole staged list, so a second call drops the purchase from the first.
        BillingClient.setTestPurchases(Collections.singletonList(purchase));
        return purchase;
    }

    static void reset() {
        // Passing null clears the staged purchases.
        BillingClient.setTestPurchases(null);
    }
}
