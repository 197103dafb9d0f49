/*
 * Submits a feedback choice for a task by POSTing the task id and feedback_id to tasks/feedback.
 * The response body is ignored: resultsProcessing returns null without parsing or storing
 * anything, so the call changes no local state.
 */
package com.gartavio.android.api.operation.task;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;

import java.util.HashMap;

public class TaskFeedbackOperation extends ApiAuthorizedOperation {
    @NonNull
    @Override
    public String getApiMethod() {
        return "tasks/feedback";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> map = super.getHttpParams(context, request);
        // Both values are read as ints and sent in string form, alongside whatever parameters the
        // parent class supplies.
        map.put("id", request.getIntAsString("id"));
        map.put("feedback_id", request.getIntAsString("feedback_id"));
        return map;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        return null;
    }
}
