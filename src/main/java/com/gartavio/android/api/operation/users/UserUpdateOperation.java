/*
 * Updates the signed-in user's profile by POSTing to users/update (API 1.4). It sends only the
 * request fields that have non-empty values, plus platform and rate_share. Email-related server
 * errors map to the email exceptions as in the other user operations. On success, it returns a
 * bundle with the new background_uri and the "90" avatar entry as photo_uri.
 */
package com.gartavio.android.api.operation.users;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.EmailIncorrectException;
import com.gartavio.android.api.exceptions.EmailUniqueException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
        // Unique-email is tested first, so an error matching both tests becomes
        // EmailUniqueException; others go to the parent.
        if (EmailUniqueException.isEmailUniqueException(e)) {
            return new EmailUniqueException();
        }
        if (EmailIncorrectException.isEmailIncorrectException(e)) {
            return new EmailIncorrectException();
        }
        return super.errorProcessing(context, request, e);
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> mParams = super.getHttpParams(context, request);

        // TextUtils.isEmpty treats null and "" alike. An empty value therefore leaves the field
        // out of the request and cannot clear it on the server.
        String email = request.getString("email");
        if (!TextUtils.isEmpty(email)) {
            mParams.put("email", email);
        }

        String accepted = request.getString("accepted");
        if (!TextUtils.isEmpty(accepted)) {
            mParams.put("accepted", accepted);
        }

        String firstname = request.getString("firstname");
        if (!TextUtils.isEmpty(firstname)) {
            mParams.put("firstname", firstname);
        }

        String lastname = request.getString("lastname");
        if (!TextUtils.isEmpty(lastname)) {
            mParams.put("lastname", lastname);
        }

        String gender = request.getString("gender");
        if (!TextUtils.isEmpty(gender)) {
            mParams.put("gender", gender);
        }

        String photo_slug = request.getString("photo_slug");
        if (!TextUtils.isEmpty(photo_slug)) {
            mParams.put("photo_slug", photo_slug);
        }

        String background_slug = request.getString("background_slug");
        if (!TextUtils.isEmpty(background_slug)) {
            mParams.put("background_slug", background_slug);
        }

        mParams.put("platform", "android");
        // Unlike the fields above, rate_share is always put, even when the request holds no value
        // for it.
        mParams.put("rate_share", request.getString("rate_share"));

        return mParams;
    }

    @Nullable
    @Override
    @SuppressWarnings("ConstantConditions")
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        // The bundle is created outside the try, so it is returned even when parsing fails.
        Bundle b = new Bundle();
        try {
            JSONObject responseJSON = new JSONObject(result.body);

            // background_uri is required. If the body is not JSON, or this key is missing, the
            // JSONException skips the avatar step and the bundle comes back empty.
            b.putString("background_uri", responseJSON.getString("background_uri"));
            if (!responseJSON.isNull("avatar")) {
                JSONObject jsonObjectAvatar = responseJSON.getJSONObject("avatar");
                // Only the "90" avatar entry is returned. A null or absent avatar leaves photo_uri
                // unset.
                b.putString("photo_uri", jsonObjectAvatar.getString("90"));
            }

        } catch (JSONException e) {
            // Parse errors are printed and swallowed, so the caller receives the possibly empty
            // bundle instead of an exception.
            e.printStackTrace();
        }
        return b;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/update";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

}
