/*
 * Fetches the sales screen data for one child with an authorized GET to version 1.3 of
 * screens/sales. It stores the returned tasks through a TaskDelegate transaction and returns the
 * task ids and benefit strings in a Bundle. getHttpParams sends child_id, and resultsProcessing
 * reads the same request key again to attach the stored tasks to that child.
 */
package com.gartavio.android.api.operation.screens;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.TaskDelegate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenSalesOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("child_id", request.getIntAsString("child_id"));

        return params;
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        // The bundle is created before parsing and is returned even if parsing fails. Its two keys
        // are written only after both arrays have been read, so a caller sees both lists or
        // neither.
        Bundle bundle = new Bundle();
        TaskDelegate delegate = new TaskDelegate();

        try {
            JSONObject jsonReq = new JSONObject(result.body);
            int child_id = Integer.parseInt(request.getIntAsString("child_id"));

            JSONArray tasks = jsonReq.getJSONArray("tasks");
            // The transaction opens before any task is stored and closes in the finally block, so
            // it ends after success and after a JSON or SQL failure alike.
            delegate.initTransaction();
            ArrayList<Integer> allowTasks = new ArrayList<>();

            for(int i = 0; i < tasks.length(); i++){
                allowTasks.add(tasks.getJSONObject(i).getInt("id"));
                delegate.parseTasks(tasks, child_id, null);
            }

            ArrayList<String> benefits = new ArrayList<>();
            JSONArray gartavioBenefits = jsonReq.getJSONArray("benefits");
            for(int i = 0; i < gartavioBenefits.length(); i++){
                // get(i).toString() turns each entry into text whatever its JSON type, so a
                // numeric entry 5 becomes "5".
                benefits.add(gartavioBenefits.get(i).toString());
            }

            bundle.putIntegerArrayList("tasks", allowTasks);
            bundle.putStringArrayList("benefits", benefits);
        } catch (JSONException|SQLException e) {
            e.printStackTrace();
        } finally {
            delegate.endTransaction();
        }

        return bundle;
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.3";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "screens/sales";
    }
}
