/*
 * Deletes a relative link on the server with an authorized POST, then removes the matching local
 * row. The string id from the request is parsed into a Relative that carries only that id for the
 * DAO calls.
 */
package com.gartavio.android.api.operation.relatives;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.RelativeDAO;
import com.gartavio.android.data.model.Relative;

import java.sql.SQLException;
import java.util.HashMap;

public class RelativesDeleteOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(final Context context, final Request request) {
        final HashMap<String, String> map = super.getHttpParams(context, request);
        map.put("id", request.getString("id"));
        return map;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull final Context context, @NonNull final Request request, @NonNull final HttpOperation.NetworkResult networkResult) throws OperationException {
        try{
            final Relative relative = new Relative();
            final RelativeDAO relativeDAO = HelperFactory.getHelper().getRelativeDAO();
            // A non-numeric id throws NumberFormatException here, and the SQLException handler
            // below does not catch it.
            relative.setId(Integer.valueOf(request.getString("id")));
            relativeDAO.delete(relative);
            relativeDAO.update(relative);
        }
        catch (final SQLException e) {
            // Database errors are only logged; the operation still finishes and returns no result.
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "relatives/delete";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }
}
