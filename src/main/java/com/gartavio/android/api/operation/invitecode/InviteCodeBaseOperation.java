/*
 * Shared result handling for invite code operations whose reply describes one invite code.
 * Subclasses supply the endpoint, version, HTTP method and parameters. This class stores the
 * returned code against the child whose id is under "child" in the request, replacing whatever was
 * stored for that child before.
 */
package com.gartavio.android.api.operation.invitecode;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.InviteCodeDAO;
import com.gartavio.android.data.mapper.InviteCodeMapper;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.InviteCode;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeBaseOperation extends ApiAuthorizedOperation {

    // public API

    @NonNull
    @Override
    public String getApiMethod() {
        return null;
    }

    @Override
    public String getHttpMethod() {
        return null;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        try {
            // The body is parsed before anything is deleted, so a reply that is not JSON leaves
            // the stored codes untouched.
            JSONObject response = new JSONObject(result.body);

            // The child is built from the request's id rather than loaded from the database. Only
            // that id is used here, to delete old codes and to link the new one.
            Children child = new Children(request.getInt("child"));

            InviteCodeDAO inviteCodeDAO = HelperFactory.getHelper().getInviteCodeDao();
            // Old codes for the child are removed before the new one is inserted, so a repeated
            // call replaces the code rather than adding another. If InviteCodeMapper throws
            // afterwards, this deletion has already taken place.
            inviteCodeDAO.deleteByChild(child.getId());

            InviteCode inviteCode = InviteCodeMapper.inviteCode(response);
            inviteCode.setChild(child);

            inviteCodeDAO.create(inviteCode);

        } catch (SQLException | JSONException e) {
            throw new InvalidResponseException(e.getMessage());
        }

        return null;
    }

}
