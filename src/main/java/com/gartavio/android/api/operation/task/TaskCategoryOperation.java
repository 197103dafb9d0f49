/*
 * Downloads the task category list from tasks/categories with a GET and writes each entry into the
 * local task category table. The API version is whatever the parent class returns. Nothing is
 * handed back to the caller, so the result is seen only through the database.
 */
package com.gartavio.android.api.operation.task;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.mapper.TaskMapper;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskCategoryOperation extends ApiAuthorizedOperation {
    @NonNull
    @Override
    public String getApiMethod() {
        return "tasks/categories";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {

        try {
            // Each entity is upserted with createOrUpdate, so repeated syncs update existing rows.
            // Categories missing from the response stay in the table, and an empty entities array
            // writes nothing.
            BaseDaoImpl dao = HelperFactory.getHelper().getTaskCategoryDao();

            JSONObject jResult = new JSONObject(result.body);
            JSONArray jCategories = jResult.getJSONArray("entities");

            for (int i = 0; i < jCategories.length(); i++) {
                dao.createOrUpdate(TaskMapper.taskCategory(jCategories.getJSONObject(i)));
            }
        } catch (JSONException | SQLException e) {
            // A missing entities key, malformed JSON or a database error all surface as
            // InvalidResponseException.
            throw new InvalidResponseException(e.getMessage());
        }
        return null;
    }
}
