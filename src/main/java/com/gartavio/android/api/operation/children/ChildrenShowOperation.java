/*
 * Fetches one child by the request's "id" and saves the response through
 * ChildrenDelegate.prepareChild. No bundle is returned, so the only effect is the local write done
 * by the delegate.
 */
package com.gartavio.android.api.operation.children;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.ChildrenDelegate;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;

public class ChildrenShowOperation extends ApiAuthorizedOperation {

	@NonNull
	@Override
	public HashMap<String, String> getHttpParams(Context context,Request request) {
		final HashMap<String, String> params = super.getHttpParams(context,request);
		// Unlike the delete and cancel operations, the id is read with getString rather than
		// converted from an int.
		params.put("id", request.getString("id"));
		return params;
	}

	@NonNull
	@Override
	public String getApiMethod() {
		return "children/show";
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

		try {
			new ChildrenDelegate().prepareChild(result.body);
		} catch (JSONException | SQLException e) {
			throw new InvalidResponseException(e.getMessage());
		} catch (ForbiddenException e) {
			throw new ForbiddenException();
		}
		return null;
	}
}
