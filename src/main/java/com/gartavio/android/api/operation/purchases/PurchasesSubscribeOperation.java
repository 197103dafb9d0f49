/*
 * Registers a store purchase with the server as an authorized POST (API version 1.6) and, on
 * success, adds the product id to the purchase set of the locally saved user account. The request
 * supplies shop details, the cost in micros and the currency, and the platform is fixed to
 * android. If execution throws and the request names a productId, a purchase failure is sent to
 * analytics before the same exception is rethrown.
 */
package com.gartavio.android.api.operation.purchases;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.Event;
import com.gartavio.android.framework.analytics.EventFactory;

import java.util.HashMap;
import java.util.Set;

public class PurchasesSubscribeOperation extends ApiAuthorizedOperation {

    public Bundle execute(@NonNull final Context context, @NonNull final Request request) throws OperationException {
        try{
            return super.execute(context, request);
        }
        catch (Exception e) {
            // Without a productId there is nothing to label the failure with, so tracking is
            // skipped but the exception still propagates.
            final String productId = request.getString("productId");
            //track purchase failure if productId exists
            if (productId != null) {
                final Event event = EventFactory.purchaseFailed(productId, e.getLocalizedMessage());
                AnalyticsManager.get().track(event);
            }
            // Java's precise rethrow lets the code throw e from a catch of Exception, because the
            // try block can only throw OperationException or unchecked exceptions.
            throw e;
        }
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(final Context context, final Request request) {
        final HashMap<String, String> map = super.getHttpParams(context, request);
        map.put("shop_details", request.getString("shop_details"));
        map.put("platform", "android");
        // The cost is sent as a whole number of micros, so a price of 1.99 goes out as 1990000.
        map.put("cost_in_micros", request.getLongAsString("cost_in_micros"));
        map.put("currency", request.getString("currency"));
        return map;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull final Context context, @NonNull final Request request, @NonNull final HttpOperation.NetworkResult networkResult) throws OperationException {
        final String productId = request.getString("productId");
        final PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        final UserAccount userAccount = preferenceManager.getUserAccount();
        // The account is read, changed and saved back; a product id that is already in the set
        // leaves it as it was.
        final Set<String> purchases = userAccount.getPurchases();
        purchases.add(productId);
        userAccount.setPurchases(purchases);
        preferenceManager.saveUserAccount(userAccount);

        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "purchases/subscribe";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.6";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }
}
