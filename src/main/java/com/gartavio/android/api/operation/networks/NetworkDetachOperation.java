/*
 * Unlinks a social network from the user's account with a POST to networks/delete, sending the
 * network name found under "network" in the request. On success, the same name is removed from the
 * stored UserAccount's network set and the account is saved. The reply body is not read.
 */
package com.gartavio.android.api.operation.networks;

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

import java.util.HashMap;
import java.util.Set;

public class NetworkDetachOperation extends ApiAuthorizedOperation {

	public NetworkDetachOperation() {
	}

	// public API

	@NonNull
	@Override
	public String getApiMethod() {
		return "networks/delete";
	}

	@NonNull
	@Override
	public String getApiVersion() {
		return "1.4";
	}

	@NonNull
	@Override
	public HashMap<String, String> getHttpParams(Context context,
													Request request) {
		HashMap<String, String> params = super
				.getHttpParams(context, request);
		// resultsProcessing reads this key again, so the name sent to the server and the name
		// removed locally are always the same string.
		params.put("network", request.getString("network"));
		return params;
	}

	@Override
	public String getHttpMethod() {
		return "POST";
	}

	@Nullable
	@Override
	public Bundle resultsProcessing(
            @NonNull Context context,
            @NonNull Request request,
            @NonNull HttpOperation.NetworkResult result)
            throws OperationException {

		PreferenceManager pref = PreferenceManager.getInstance(context);
		UserAccount account = pref.getUserAccount();
		Set<String> newNetworks = account.getNetworks();
		// The removal needs an exact string match. Removing a name that is not in the set leaves
		// it unchanged, and the account is still written back.
		newNetworks.remove(request
				.getString("network"));
		account.setNetworks(newNetworks);
		pref.updateUserAccount(account);

		return null;
	}

}
