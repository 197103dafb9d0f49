package unnamed;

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

/**
 * Sets or clears a task's favourite flag for one child on the server, then mirrors it locally.
 * The request's "is_favorite" is the state before the change, so the new state is its opposite.
 */
public abstract class TaskFlagOperation extends ApiAuthorizedOperation {

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        // Only the task and child ids are sent; the server is not given the state.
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
            TaskResult taskResult = resultDao.findTaskResult(taskId, childId);
            // Without a local row there is nothing to update; the server change still stands.
            if (taskResult != null) {
                // Example: is_favorite true before the call stores false.
                taskResult.setFavorites(!request.getBoolean("is_favorite"));
                resultDao.update(taskResult);
            }
        } catch (SQLException e) {
            // A database failure is reported as an error even though the server change has already
            // been made.
            throw new InvalidResponseException(e.getMessage());
        }
        // No result bundle; callers learn only that the operation finished.
        return null;
    }
}
