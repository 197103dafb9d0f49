/*
 * Fetches a page of a child's tasks from tasks/list on API 1.4, filtered by status or by
 * favorites, and syncs it into the matching local cache list. getHttpParams picks the filter and
 * records the cache key in the cacheTag field, and resultsProcessing reads that field. On a given
 * instance, getHttpParams must therefore run before resultsProcessing.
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

public class TaskListOperation extends ApiAuthorizedOperation {
    /**
     * Holds the cache list key chosen by getHttpParams. It is null until then and keeps its
     * previous value when a request has neither filter.
     */
    @Nullable
    public String cacheTag = null;

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "tasks/list";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> map = super.getHttpParams(context, request);

        if (request.getInt("since_id") > 1) {
            map.put("since_id", request.getIntAsString("since_id"));
        }
        map.put("child_id", request.getString("child_id"));

        Integer childId = Integer.valueOf(request.getString("child_id"));
        // status wins when both filters are present. For example, a request with status set fills
        // the child's completed list and sends only the status filter.
        if (request.getString("status") != null) {
            cacheTag = TaskCache.tagCompleted(childId);
            map.put("status", request.getString("status"));
        } else if (request.getString("favorites") != null) {
            cacheTag = TaskCache.tagFavorites(childId);
            map.put("favorites", request.getString("favorites"));
        }

        return map;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        Integer childId = Integer.valueOf(request.getString("child_id"));
        TaskDelegate delegate = new TaskDelegate();

        try {
            delegate.initTransaction();
            // A since_id of 0 marks a fresh first page, so the chosen list is emptied before the
            // new entities are parsed into it inside the transaction.
            if (request.getInt("since_id") == 0) {
                delegate.clearCache(cacheTag);
            }

            JSONObject jResult = new JSONObject(result.body);
            delegate.parseTasks(jResult.getJSONArray("entities"), childId, cacheTag);
        } catch (JSONException | SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        } finally {
            // Closed in finally so the transaction ends even when parsing or storage throws.
            delegate.endTransaction();
        }
        return null;
    }
}
