/*
 * Sends a POST that cancels the deletion of one child. The child is identified by the request's
 * integer "id", sent as text alongside the authorized parameters from the superclass; no local
 * data is changed.
 */
package com.gartavio.android.api.operation.children;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;

import java.util.HashMap;

public class ChildrenCancelDeleteOperation extends ApiAuthorizedOperation {

	@NonNull
	@Override
	public HashMap<String, String> getHttpParams(Context context, final Request request) {
		final HashMap<String, String> params = super.getHttpParams(context,request);
		params.put("id", request.getIntAsString("id"));
		return params;
	}

	@NonNull
	@Override
	public String getApiMethod() {
		return "children/delete_cancel";
	}

	@Override
	public String getHttpMethod() {
		return "POST";
	}

	@Nullable
	@Override
	public Bundle resultsProcessing(@NonNull Context context, 
			@NonNull Request request,
			@NonNull HttpOperation.NetworkResult result) throws OperationException {
		
		// The response body is never read, so success is signalled only by returning without an
		// exception, and callers receive no result bundle.
		return null;
	}
}
