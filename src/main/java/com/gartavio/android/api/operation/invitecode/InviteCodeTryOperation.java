/*
 * Checks an invite code with a GET to invitecode/try before it is applied. On success,
 * ChildrenDelegate turns the reply into the invited child. The result is a bundle holding that
 * child's id and the code that was tried. An error reply recognised as already being a relative
 * becomes AlreadyRelativeException; every other error uses the parent's mapping.
 */
package com.gartavio.android.api.operation.invitecode;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.AlreadyRelativeException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.ChildrenDelegate;
import com.gartavio.android.data.model.Children;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeTryOperation extends ApiAuthorizedOperation {

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return "invitecode/try";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.5";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @NonNull
    @Override
    public OperationException errorProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpException e) {
        // This check runs before the generic mapping, so callers can tell an already-related user
        // apart from other HTTP failures.
        if (AlreadyRelativeException.isAlreadyRelative(e)) {
            return new AlreadyRelativeException();
        }
        return super.errorProcessing(context, request, e);
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        params.put("code", request.getString("code"));
        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        Children child = null;
        Bundle resultBundle = null;

        // A reply that is not valid JSON is only logged. child stays null, so the operation
        // returns null instead of throwing.
        try {
            ChildrenDelegate delegate = new ChildrenDelegate();
            child = delegate.prepareInvitedChildren(new JSONObject(result.body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bundle is built only when a child came back, whether parsing failed or the delegate
        // produced nothing. Otherwise the caller gets null.
        if (child != null) {
            resultBundle = new Bundle();
            resultBundle.putInt("id", child.getId());
            // The code is copied from the request, not from the reply, so the caller gets back
            // exactly the code it tried alongside the child id.
            resultBundle.putString("code", request.getString("code"));
        }
        return resultBundle;
    }

}
