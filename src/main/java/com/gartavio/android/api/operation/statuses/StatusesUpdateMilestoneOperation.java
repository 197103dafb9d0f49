/*
 * Posts a milestone status for a child to statuses/update_with_milestone on API 1.4, then
 * refreshes that child's timeline and caches the returned post. getHttpParams copies id, uuid,
 * published, event_id and milestone_value into the POST form. resultsProcessing reuses the same id
 * as the key for both the timeline fetch and the cache tag.
 */
package com.gartavio.android.api.operation.statuses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.api.operation.children.ChildrenShowOperation;
import com.gartavio.android.data.delegate.PostDelegate;
import com.gartavio.android.data.model.post.PostCache;

import java.util.HashMap;

import org.json.JSONObject;

public class StatusesUpdateMilestoneOperation extends ApiAuthorizedOperation {
    @NonNull
    @Override
    public String getApiVersion() {
        return "1.4";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/update_with_milestone";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> map = super.getHttpParams(context, request);

        map.put("id", request.getString("id"));
        map.put("uuid", request.getString("uuid"));
        map.put("published", request.getString("published"));
        map.put("event_id", String.valueOf(request.getInt("event_id")));
        map.put("value", request.getString("milestone_value"));

        // task_id is optional: 0 leaves the key out, while for example 7 sends task_id=7.
        Integer task_id = request.getInt("task_id");
        if (task_id != 0) {
            map.put("task_id", String.valueOf(task_id));
        }
        return map;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {

        //Обновим таймлайн
        try {
            // Runs ChildrenShowOperation synchronously on this thread before the post is parsed.
            // The id is stored as a string and parsed here, so a non-numeric id fails at this
            // point.
            Request timeLineRequest = ApiRequest.childrenShow(Integer.valueOf(request.getString("id")));
            (new ChildrenShowOperation()).execute(context, timeLineRequest);

            JSONObject jResult = new JSONObject(result.body);
            PostDelegate delegate = new PostDelegate();
            // Stores the post under the timeline tag for the request id. The body is parsed a
            // second time below to build the returned bundle.
            delegate.preparePost(context, jResult, PostCache.tagTimeline(Integer.parseInt(request.getString("id"))), 0);
            return delegate.bundle(new JSONObject(result.body));
        } catch (Exception e) {
            // Every exception from the try block becomes InvalidResponseException carrying only
            // the original message, including ones thrown by the nested timeline operation.
            throw new InvalidResponseException(e.getMessage());
        }
    }
}
