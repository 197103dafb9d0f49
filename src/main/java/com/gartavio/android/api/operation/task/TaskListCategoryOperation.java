/*
 * Fetches one page of a child's tasks in a category from tasks/category on API 1.4 and syncs it
 * into the local task cache. getHttpParams adds the paging, child, category and optional
 * difficulty filters. resultsProcessing parses the entities into the list keyed by child and
 * category inside a delegate transaction, clearing that list first when loading from the start.
 */
package com.gartavio.android.api.operation.task;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.TaskDelegate;
import com.gartavio.android.data.model.task.TaskCache;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListCategoryOperation extends ApiAuthorizedOperation {
    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "tasks/category";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> map = super.getHttpParams(context, request);

        // since_id is sent only when it is above 1. With 0, no paging key is sent and this list's
        // cache is cleared later. With 1, no key is sent and the cache is kept.
        if (request.getInt("since_id") > 1) {
            map.put("since_id", request.getIntAsString("since_id"));
        }

        map.put("child_id", request.getString("child_id"));
        map.put("category_id", request.getString("category_id"));
        // difficulty is sent only when the request contains it, so leaving it out applies no
        // difficulty filter.
        if (request.contains("difficulty")) {
            map.put("difficulty", request.getString("difficulty"));
        }

        return map;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        // child_id and category_id arrive as strings and are parsed here. A non-numeric value
        // throws NumberFormatException before the transaction starts, outside the catch below.
        Integer childId = Integer.valueOf(request.getString("child_id"));
        Integer categoryId = Integer.valueOf(request.getString("category_id"));
        String cacheKey = TaskCache.tagList(childId, categoryId);

        TaskDelegate delegate = new TaskDelegate();
        try {
            delegate.initTransaction();
            if (request.getInt("since_id") == 0) {
                delegate.clearCache(cacheKey);
            }

            JSONObject jResult = new JSONObject(result.body);
            delegate.parseTasks(jResult.getJSONArray("entities"), childId, cacheKey);
        } catch (JSONException | SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        } finally {
            // Running in finally, endTransaction closes the transaction opened above whether
            // parsing succeeds or throws.
            delegate.endTransaction();
        }
        return null;
    }
}
