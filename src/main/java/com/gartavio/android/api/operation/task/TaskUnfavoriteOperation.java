/*
 * Targets the tasks/unfavorite endpoint and reuses TaskFlagOperation for everything except the
 * method name. The getHttpMethod and resultsProcessing overrides only call the parent, so the HTTP
 * verb, form parameters and response handling are those of TaskFlagOperation.
 */
package com.gartavio.android.api.operation.task;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.HttpOperation;

import unnamed.TaskFlagOperation;

public class TaskUnfavoriteOperation extends TaskFlagOperation {
    @NonNull
    @Override
    public String getApiMethod() {
        return "tasks/unfavorite";
    }

    @Override
    public String getHttpMethod() {
        return super.getHttpMethod();
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        return super.resultsProcessing(context, request, result);
    }
}
