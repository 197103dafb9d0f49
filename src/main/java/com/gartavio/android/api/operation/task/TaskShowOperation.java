/*
 * Fetches one task's full details for a child from tasks/show on API 1.6 and writes them into the
 * local tables. resultsProcessing maps the response to a TaskResult and its Task, then upserts the
 * main and extra categories with their task links. It then merges and saves the child's result
 * and, when contents are present, replaces the task's stored containers. Each DAO call writes
 * immediately, so a failure partway through keeps the rows already written.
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
import com.gartavio.android.data.dao.task.TaskCategoryRelativeDAO;
import com.gartavio.android.data.dao.task.TaskContainerDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.mapper.TaskMapper;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.data.model.task.TaskCategoryRelative;
import com.gartavio.android.data.model.task.TaskContainer;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskShowOperation extends ApiAuthorizedOperation {
    @NonNull
    @Override
    public String getApiVersion() {
        return "1.6";
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "tasks/show";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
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
        Integer childId = request.getInt("child_id");
        try {
            JSONObject jResult = new JSONObject(result.body);

            BaseDaoImpl taskDAO = HelperFactory.getHelper().getTaskDao();
            TaskResultDAO resultDAO = HelperFactory.getHelper().getTaskResultDao();
            BaseDaoImpl categoryDAO = HelperFactory.getHelper().getTaskCategoryDao();
            TaskCategoryRelativeDAO categoryRelativesDAO = HelperFactory.getHelper().getTaskCategoryRelativeDao();
            TaskContainerDAO containersDAO = HelperFactory.getHelper().getTaskContainerDao();

            // TaskMapper builds the result and its task from the whole response object. The main
            // category comes from that mapped task, not from the categories array.
            TaskResult taskResult = TaskMapper.taskResult(jResult);
            Task task = taskResult.getTask();

            // add main category
            TaskCategory mainCategory = task.getTaskMainGroup();
            // The main category and the task are saved before the link row, which refers to both
            // of them.
            categoryDAO.createOrUpdate(mainCategory);
            // add task
            taskDAO.createOrUpdate(task);
            categoryRelativesDAO.createIfNotExists(new TaskCategoryRelative(mainCategory, task));

            // add additional categories
            JSONArray jCategories = jResult.getJSONArray("categories");
            for (int i = 0; i < jCategories.length(); i++) {
                TaskCategory category = TaskMapper.taskCategory(jCategories.getJSONObject(i));
                categoryDAO.createOrUpdate(category);

                categoryRelativesDAO.createIfNotExists(new TaskCategoryRelative(category, task));
            }

            // add user task result
            Children child = new Children();
            child.setId(childId);
            taskResult.setChildren(child);
            taskResult = resultDAO.mergeTaskResult(taskResult);
            resultDAO.createOrUpdate(taskResult);

            // add containers
            if (!jResult.has("contents"))
                return null;

            // Without a contents key, the stored containers are left as they are. With one, every
            // container of this task is deleted and rebuilt from the array, so an empty array
            // leaves none.
            containersDAO.deleteByTask(task.getId());
            JSONArray jContents = jResult.optJSONArray("contents");
            for (int i = 0; i < jContents.length(); i++) {
                TaskContainer container = TaskMapper.taskContainer(jContents.getJSONObject(i));
                // Containers whose type is 0 are skipped and not stored.
                if (container.getType() == 0)
                    continue;

                container.setTask(task);
                containersDAO.create(container);
            }
        } catch (JSONException | SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        }
        return null;
    }
}
