package com.gartavio.android.promo;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.testing.Backend;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import example.app.server.Store;

/** A signed-in parent of one child on the server replacement and the phone, and the store's test purchases. */
final class Shop {

    private Shop() {
    }

    // The id of the user's child.
    static int childId(Store.User user) {
        return user.childIds.iterator().next();
    }

    static Store.User signIn(String birthdate) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Store store = Backend.server().store();
        Store.User user;
        int childId;
        UserAccount account = new UserAccount();
        synchronized (store) {
            user = store.createUser();
            childId = store.createChild(user, "Bo", birthdate, "boy", 1).id;
            account.setAccessToken(store.newAccessToken(user.id).value);
            account.setRefreshToken(store.newRefreshToken(user.id).value);
        }
        account.setId(user.id);
        account.setFull(true);
        account.setIsCheckChildren(true);
        PreferenceManager preferences = PreferenceManager.getInstance(context);
        preferences.saveUserAccount(account);
        Children child = new Children(childId);
        child.setBirthdate(birthdate);
        child.setIsMine(true);
        HelperFactory.getHelper().getChildrenDao().create(child);
        preferences.setLastChildId(child.getId());
        return user;
    }

    static Purchase bought(String sku, String token) throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"acknowledged\":false}", "signature");
        BillingClient.setTestPurchases(Collections.singletonList(purchase));
        return purchase;
    }

    static void reset() {
        BillingClient.setTestPurchases(null);
    }
}
