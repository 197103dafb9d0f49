/*
 * Requests activation of the signed-in user's email by POSTing the code carried in the request to
 * users/activate_email. The code is added to the parameters built by the inherited operation.
 * Server errors recognised by the two email exception types become those types, and all others go
 * to the parent's mapping. A successful response yields no result bundle.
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

public class ActivateEmailOperation extends ApiAuthorizedOperation {

    /**
     * The unique-email test runs before the incorrect-email test, so an error matching both is
     * reported as EmailUniqueException. An error matching neither falls back to the parent's
     * mapping.
     */
    @Override
    @NonNull
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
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
        // The code is copied from the request unchanged and put after the inherited parameters, so
        // it replaces any "code" entry they carry.
        mParams.put("code", request.getString("code"));
        return mParams;
    }

    /**
     * The response body is never read, so a caller learns only success or the exception raised
     * upstream.
     */
    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "users/activate_email";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

}
