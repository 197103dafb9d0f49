/*
 * Downloads the dashboard list and makes the local dashboard table match it. Existing row ids are
 * collected first. Each mapped element is then saved together with its task category, task and
 * merged task result, and its position in the response is kept as the sort number. Finally the
 * rows that the loop did not strike off are deleted.
 */
package com.gartavio.android.api.operation.dashboard;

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
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.task.DashboardDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.mapper.TaskMapper;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardShowOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public String getApiMethod() {
        return "dashboard/show";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }


    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {
        try {
            PreferenceManager preferenceManager = PreferenceManager.getInstance(context);

            DashboardDAO dashboardDao = HelperFactory.getHelper().getDashboardDao();
            BaseDaoImpl taskDao = HelperFactory.getHelper().getTaskDao();
            TaskResultDAO taskResultDao = HelperFactory.getHelper().getTaskResultDao();
            BaseDaoImpl taskCategoryDao = HelperFactory.getHelper().getTaskCategoryDao();

            // Starts as every stored dashboard id; ids found in the response are removed during
            // the loop.
            List<Integer> removeList = new ArrayList<>();
            List<Dashboard> data = dashboardDao.queryForAll();

            for (Dashboard rec : data)
                removeList.add(rec.getId());


            JSONObject root = new JSONObject(networkResult.body);
            JSONArray elements = root.optJSONArray("elements");

            for (int i = 0; i < elements.length(); i++) {
                JSONObject element = elements.getJSONObject(i);
                // Elements the mapper returns null for are skipped, so their old rows stay on the
                // delete list.
                Dashboard dashboard = TaskMapper.dashboard(element);
                if (dashboard != null) {
                    TaskResult taskResult = dashboard.getTaskResult();

                    // The task's main group and the task are saved before the task result that
                    // refers to them.
                    taskCategoryDao.createOrUpdate(taskResult.getTask().getTaskMainGroup());
                    taskDao.createOrUpdate(taskResult.getTask());

                    // When the element names no child, the result is tied to the last child id
                    // kept in preferences.
                    if (dashboard.getChild() != null)
                        taskResult.setChildren(dashboard.getChild());
                    else taskResult.setChildren(new Children(preferenceManager.getLastChildId()));
                    // The merged result replaces the one on the dashboard, so the saved dashboard
                    // row refers to the stored merge.
                    TaskResult resultMerged = taskResultDao.mergeTaskResult(taskResult);
                    dashboard.setTaskResult(resultMerged);
                    taskResultDao.createOrUpdate(resultMerged);

                    // The sort number is the element's index, so the third element gets 2 and
                    // server order is kept.
                    dashboard.setSortNum(i);
                    dashboardDao.createOrUpdate(dashboard);

                    if (removeList.contains(dashboard.getId()))
                        removeList.remove(dashboard.getId());
                }
            }

            // Deletes the rows whose ids remain in removeList.
            dashboardDao.deleteIds(removeList);

        } catch (JSONException | SQLException ex) {
            // JSON and database errors both surface as InvalidResponseException with the original
            // message. No transaction is opened here, so rows written before the failure stay.
            throw new InvalidResponseException(ex.getMessage());
        }

        return null;
    }

    @Override
    @NonNull
    public String getApiVersion() {
        return "1.4";
    }
}
