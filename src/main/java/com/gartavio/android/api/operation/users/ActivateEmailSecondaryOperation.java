/*
 * POSTs the user's email address to users/activate_email_again, pinned to API version 1.4, adding
 * platform and email to the inherited parameters. Email-related server errors are mapped exactly
 * as in ActivateEmailOperation, with other errors going to the parent's mapping. A successful
 * response returns no bundle.
 */
package com.gartavio.android.api.operation.users;

import android.content.Context;
import android.os.Bundle;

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

public class ActivateEmailSecondaryOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
        // Unique-email is tested first, so an error matching both tests becomes
        // EmailUniqueException. Anything else is mapped by the parent.
        if (EmailUniqueException.isEmailUniqueException(e)) {
            return new EmailUniqueException();
        }
        if (EmailIncorrectException.isEmailIncorrectException(e)) {
            return new EmailIncorrectException();
        }
        return super.errorProcessing(context, request, e);
    }

    @Override
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> mParams = super.getHttpParams(context, request);
        // The platform is always the literal "android"; only the email comes from the request.
        mParams.put("platform", "android");
        mParams.put("email", request.getString("email"));
        return mParams;
    }

    /**
     * The response body is ignored and null is returned on success.
     */
    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/activate_email_again";
    }

    /**
     * Overrides the inherited API version for this endpoint only; ActivateEmailOperation keeps the
     * parent's version.
     */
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
