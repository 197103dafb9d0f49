/*
 * Creates a user account, either from a social-network token or by email, by POSTing to
 * users/create (API 1.6). It authenticates with the shared basic header instead of the parent's
 * Authorization value. getHttpParams chooses the grant type and records the network name in
 * socialNetwork; resultsProcessing later reads that field, so both must run on the same instance
 * in that order. On success, the returned tokens and user data are saved as the current account
 * through PreferenceManager, and a registration event is tracked.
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
import com.gartavio.android.api.exceptions.InvalidRequestException;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.ApiOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCreateOperation extends ApiAuthorizedOperation {

    /**
     * Holds "" until getHttpParams runs. It then holds the token object's network name or "email",
     * which is stored as last_user_social after a successful create.
     */
    public String socialNetwork = "";

    @NonNull
    @Override
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
        // Mapped as in ActivateEmailOperation: unique-email is tested first, and the parent
        // handles the rest.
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
    public HashMap<String, String> getHttpHeaderList() {
        HashMap<String, String> httpHeaderList = super.getHttpHeaderList();

        // put overwrites any Authorization entry in the inherited header list, so this request
        // always uses the basic header.
        httpHeaderList.put("Authorization", ApiOperation.BASE64_BASIC_HEADER);

        return httpHeaderList;
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> mParams = super.getHttpParams(context, request);

        // When the request holds an ACCESS_TOKEN_CLASS parcelable, it is a social sign-up sending
        // token, social and grant_type "social". Otherwise grant_type is "email" and no token is
        // sent.
        if (request.contains("ACCESS_TOKEN_CLASS")) {
            AccessTokenObject accessTokenObject = (AccessTokenObject) request.getParcelable("ACCESS_TOKEN_CLASS");
            String accessToken = accessTokenObject.getAccessToken();
            socialNetwork = accessTokenObject.getSocialNetwork();

            mParams.put("token", accessToken);
            mParams.put("social", socialNetwork);
            mParams.put("grant_type", "social");
        } else {
            socialNetwork = "email";
            mParams.put("grant_type", "email");
        }

        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);

        mParams.put("platform", "android");
        mParams.put("locale", LanguageUtils.getDefaultLocale().getLanguage());
        // Locale.ROOT keeps the lowercasing independent of the device locale; for example, a value
        // printing as METRIC always becomes "metric".
        mParams.put("measurement", preferenceManager.getMeasurement().toString().toLowerCase(Locale.ROOT));

        // Names are sent only when the request contains their keys.
        if (request.contains("firstname")) {
            mParams.put("firstname", request.getString("firstname"));
        }
        if (request.contains("lastname")) {
            mParams.put("lastname", request.getString("lastname"));
        }

        String email = request.getString("email");

        // The email is stored as last_auth_email while the parameters are built, before the
        // request is sent. It therefore stays stored even if creation then fails.
        if (!TextUtils.isEmpty(email)) {
            preferenceManager.setConstPrefValue("last_auth_email", email);

            mParams.put("email", email);
        }

        return mParams;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        try {
            JSONObject resultAuthJson = new JSONObject(result.body);

            UserAccount userAccount = new UserAccount();

            // optString gives "" for missing token fields, so they never fail parsing. In
            // contrast, "user" and "username" are required: getJSONObject and getString throw
            // JSONException when either is absent.
            userAccount.setAccessToken(resultAuthJson.optString("access_token"));
            userAccount.setRefreshToken(resultAuthJson.optString("refresh_token"));

            JSONObject jsonUserObject = resultAuthJson.getJSONObject("user");

            // optInt defaults to 0, so a missing or non-numeric id, as well as 0 or a negative id,
            // is rejected before anything is stored.
            Integer userId = jsonUserObject.optInt("id", 0);

            if (userId <= 0) {
                throw new InvalidRequestException("Incorrect data.");
            }

            userAccount.setId(userId);
            userAccount.setUsername(jsonUserObject.getString("username"));

            // A missing or null avatar is skipped. Once an avatar is present, all three keys "60",
            // "90" and "260" are required and fill the small, middle and big fields.
            if (!jsonUserObject.isNull("avatar")) {
                JSONObject jsonObjectAvatar = jsonUserObject.getJSONObject("avatar");
                userAccount.setAvatarSmall(jsonObjectAvatar.getString("60"));
                userAccount.setAvatarMiddle(jsonObjectAvatar.getString("90"));
                userAccount.setAvatarBig(jsonObjectAvatar.getString("260"));
            }

            userAccount.setFull(false);

            PreferenceManager pm = PreferenceManager.getInstance(context);
            pm.updateUserAccount(userAccount);
            pm.setConstPrefValue("last_user_social", socialNetwork);
            // The register day is today's date in DateUtils' short ISO form.
            pm.setUserRegisterDay(DateUtils.toIso8601short(Calendar.getInstance()));
        } catch (JSONException e) {
            // Only JSONException is caught here; the InvalidRequestException thrown for a bad id
            // passes through unchanged.
            throw new InvalidResponseException(e.getMessage());
        }

        // Reached only after the account has been saved; any exception above skips the analytics
        // event.
        AnalyticsManager.get().track(EventFactory.userRegistered());

        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/create";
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
