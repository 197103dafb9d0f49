/*
 * Creates a child on the server from the request's kinship, name, birthdate and gender, then
 * stores the returned child through ChildrenDelegate. For a created child it keeps the child's id
 * and gender in preferences and marks children as checked. It may also complete the user account
 * from the response's owner gender, and it tracks a creation event with the child's age in months.
 * Parse, storage and forbidden failures all surface as InvalidResponseException.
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
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.delegate.ChildrenDelegate;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.Event;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.utils.DateUtils;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildrenCreateOperation extends ApiAuthorizedOperation {

	@NonNull
	@Override
	public HashMap<String, String> getHttpParams(Context context,Request request) {
		final HashMap<String, String> params = super.getHttpParams(context,request);
		params.put("kinship_id", request.getString("kinship_id"));
		params.put("name",request.getString("name"));
		params.put("birthdate",request.getString("birthdate"));
		params.put("gender",request.getString("gender"));

		return params;
	}

	@NonNull
	@Override
	public String getApiMethod() {
		return "children/create";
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
			ChildrenDelegate childDelegate = new ChildrenDelegate();
			Children child = childDelegate.prepareChild(result.body);

			// A null child from prepareChild skips every preference update and the analytics
			// event, yet the call still returns normally.
			if (child != null) {
				PreferenceManager manager = PreferenceManager.getInstance(context);
				manager.setLastChildId(child.getId());
				manager.setLastChildGender(child.getGender());
				manager.setIsCheckChildren(true);

				// When checkUserAccount is false, the body is parsed a second time to read
				// owner.gender. A missing "owner" object or "gender" key throws JSONException,
				// which becomes InvalidResponseException after the child id and gender have
				// already been saved.
				if (!manager.checkUserAccount()) {
					JSONObject json = new JSONObject(result.body);
					JSONObject ownerJson = json.getJSONObject("owner");
					UserAccount userAccount = manager.getUserAccount();
					userAccount.setGender(ownerJson.getString("gender"));
					manager.updateUserAccount(userAccount);
					manager.setFullUser(true);
				}

				// The event carries the child's age in months, derived from its ISO 8601 birthdate
				// string.
				Event event = EventFactory.childCreated(DateUtils.iso8601DateToMonthAge(child.getBirthdate()));
                AnalyticsManager.get().track(event);
			}
		} catch (JSONException | SQLException | ForbiddenException e) {
			throw new InvalidResponseException(e.getMessage());
		}
		return null;
	}
}
