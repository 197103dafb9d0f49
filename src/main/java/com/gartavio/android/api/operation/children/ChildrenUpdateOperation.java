/*
 * Builds the parameters for updating a child and stores the returned child through
 * ChildrenDelegate. The id comes from the request, or from the last created child kept in
 * preferences when a wizard request carries a zero id. Every other field is sent only if the
 * request contains it. A local photo under "qqfile" is uploaded while the parameters are built,
 * before the update request itself, and its slug joins the parameters.
 */
package com.gartavio.android.api.operation.children;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.api.operation.photos.PhotoUploadOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.delegate.ChildrenDelegate;

import java.util.HashMap;

public class ChildrenUpdateOperation extends ApiAuthorizedOperation {

	@NonNull
	@Override
	public HashMap<String, String> getHttpParams(Context context, Request request) {
		final HashMap<String, String> params = super.getHttpParams(context,request);
        int childId = request.getInt("id");
        // For example, id 0 with is_from_wizard true sends the id that ChildrenCreateOperation
        // saved, while id 0 without the flag is sent as "0".
        if (childId == 0 && request.getBoolean("is_from_wizard")) {
            PreferenceManager pm = PreferenceManager.getInstance(context);
            params.put("id",String.valueOf(pm.getLastChildId()));
        } else {
            params.put("id", String.valueOf(childId));
        }

		
		// Each optional field is forwarded only when the request contains its key, which lets
		// callers send a partial update.
		if (request.contains("name"))
			params.put("name", request.getString("name"));
		
		if (request.contains("birthdate"))
			params.put("birthdate", request.getString("birthdate"));

		if (request.contains("gender"))
			params.put("gender", request.getString("gender"));
		
		if (request.contains("kinship_id"))
			params.put("kinship_id", request.getString("kinship_id"));

		if (request.contains("hair_color"))
			params.put("hair_color", request.getString("hair_color"));
		
		if (request.contains("eye_color"))
			params.put("eye_color", request.getString("eye_color"));
		
		if (request.contains("newborn_length"))
			params.put("newborn_length", request.getString("newborn_length"));

		if (request.contains("newborn_weight"))
			params.put("newborn_weight", request.getString("newborn_weight"));

		if (request.contains("current_height"))
			params.put("current_height", request.getString("current_height"));

		if (request.contains("current_weight"))
			params.put("current_weight", request.getString("current_weight"));

		// The photo is uploaded first to obtain a slug. If the upload fails, no "photo_slug" is
		// taken from it. Every failure here is only logged,
		// so the update still goes out.
		if (request.contains("qqfile")) {
			try {
				String photoPath = request.getString("qqfile");
				String photoSlug = null;
				try {
					PhotoUploadOperation operation = new PhotoUploadOperation();
					// The call returns the slug before parameter building continues, so the update
					// waits for the upload to finish.
					photoSlug = operation.uploadAndGetPhotoSlug(context, photoPath);
				} catch (OperationException e) {
					e.printStackTrace();
				}
				if (!TextUtils.isEmpty(photoSlug)) {
					params.put("photo_slug", photoSlug);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An explicit "photo_slug" in the request overrides one obtained from the upload, because
		// it is put afterwards under the same key.
		if (!TextUtils.isEmpty(request.getString("photo_slug"))) {
			params.put("photo_slug", request.getString("photo_slug"));
		}

		return params;
	}

	@NonNull
	@Override
	public String getApiMethod() {
		return "children/update";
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
			new ChildrenDelegate().prepareChild(result.body);
		} catch (Exception e) {
			throw new InvalidResponseException(e.getMessage());
		}
		return null;
	}
}
