/*
 * Asks the server to postpone one dashboard entry by id, then sets the postponed flag on the local
 * Dashboard row with that id. The request carries only the id on top of the base authorized
 * parameters. Local changes happen in resultsProcessing, after the network call.
 */
package com.gartavio.android.api.operation.dashboard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.task.DashboardDAO;
import com.gartavio.android.data.model.task.Dashboard;

import java.sql.SQLException;
import java.util.HashMap;

public class DashboardPostponeOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public String getApiMethod() {
        return "dashboard/postpone";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }


    @Override
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params =  super.getHttpParams(context, request);

        // The same "id" value is read again in resultsProcessing to find the local row.
        params.put("id", request.getIntAsString("id"));

        return params;
    }


    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {
        try {
            DashboardDAO dashboardDao = HelperFactory.getHelper().getDashboardDao();
            Dashboard dashboard = dashboardDao.getDashboard(request.getInt("id"));
            // A missing local row is skipped silently. A SQLException is printed and swallowed, so
            // the caller gets no error and a null bundle either way.
            if (dashboard != null) {
                dashboard.setPostponed(true);
                dashboardDao.update(dashboard);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
