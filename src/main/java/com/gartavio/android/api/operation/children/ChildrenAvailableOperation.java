/*
 * Asks the API for the children available to the authorized user and lets ChildrenDelegate
 * reconcile the response with local storage. It then records in preferences whether that check
 * succeeded. The result bundle carries, under "is_children_deleted", the boolean that
 * prepareChildren returns.
 */
package com.gartavio.android.api.operation.children;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.delegate.ChildrenDelegate;

import java.sql.SQLException;

import org.json.JSONException;

public class ChildrenAvailableOperation extends ApiAuthorizedOperation {

	@NonNull
	@Override
	public String getApiMethod() {
		return "children/available";
	}

	@Override
	public String getHttpMethod() {
		return "GET";
	}

	@Nullable
	@Override
	public Bundle resultsProcessing(@NonNull Context context,
									   @NonNull Request request,
									   @NonNull HttpOperation.NetworkResult result) throws OperationException {
		final Bundle resultData = new Bundle();
		// SQL and JSON failures are first turned into InvalidResponseException, so the outer catch
		// sees every failure, resets the check flag to false and rethrows the same exception.
		try {
			try {
				ChildrenDelegate delegate = new ChildrenDelegate();
				boolean updated = delegate.prepareChildren(result.body, context);
				resultData.putBoolean("is_children_deleted", updated);
			} catch (SQLException | JSONException e) {
				throw new InvalidResponseException(e.getMessage());
			}
		} catch (Throwable e) {
			PreferenceManager.getInstance(context).setIsCheckChildren(false);
			throw e;
		}
		// The flag is set to true only after prepareChildren has returned without throwing.
		PreferenceManager.getInstance(context).setIsCheckChildren(true);
		return resultData;
	}
}
