/*
 * Marks a task completed for one child. It POSTs the task id and child id to tasks/complete, and
 * once the call succeeds it sets the completed flag on the matching locally stored TaskResult.
 * Nothing is returned; the change is visible only in the database.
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
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskCompleteOperation extends ApiAuthorizedOperation {
    @NonNull
    @Override
    public String getApiMethod() {
        return "tasks/complete";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        params.put("id", request.getIntAsString("id"));
        params.put("child_id", request.getIntAsString("child_id"));

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        Integer taskId = request.getInt("id");
        Integer childId = request.getInt("child_id");

        try {
            TaskResultDAO resultDao = HelperFactory.getHelper().getTaskResultDao();
            // A local result for this task and child must already exist, such as one saved by
            // TaskShowOperation. If none is found, the operation throws an
            // InvalidResponseException with no message even though the server call succeeded.
            TaskResult taskResult = resultDao.findTaskResult(taskId, childId);
            if (taskResult == null)
                throw new InvalidResponseException(null);

            // Only the completed flag changes before the row is written back with update. A
            // database error becomes InvalidResponseException.
            taskResult.setCompleted(true);
            resultDao.update(taskResult);
        } catch (SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        }
        return null;
    }
}
