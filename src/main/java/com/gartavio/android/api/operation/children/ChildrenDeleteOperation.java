/*
 * Requests deletion of one child by its integer "id". The server's "deleted_at" string is handed
 * back in a bundle under the same key, and nothing is written locally.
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildrenDeleteOperation extends ApiAuthorizedOperation {

	@NonNull
	@Override
	public HashMap<String, String> getHttpParams(Context context,Request request) {
		final HashMap<String, String> params = super.getHttpParams(context,request);
		// getIntAsString sends the id as decimal text, the same way the cancel operation sends it.
		params.put("id", request.getIntAsString("id"));
		return params;
	}

	@NonNull
	@Override
	public String getApiMethod() {
		return "children/delete";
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
        try {
            JSONObject json = new JSONObject(result.body);
            Bundle resultData = new Bundle();
            // getString throws JSONException when "deleted_at" is absent, so such a response
            // becomes InvalidResponseException instead of a bundle.
            resultData.putString("deleted_at", json.getString("deleted_at"));

            return resultData;
        } catch (JSONException e) {
            throw new InvalidResponseException(e.getMessage());
        }
	}
}
