/*
 * Downloads milestone statistics for one child and event with an authorized GET to
 * statuses/milestones. It replaces the locally stored statistics for that pair inside one ORMLite
 * transaction. The body is a JSON object whose keys are integer statistic keys and whose values
 * are numbers or null, and each pair becomes one Statistic row. The delete and the inserts share
 * the transaction, so a parse or storage failure rolls back to the previous rows.
 */
package com.gartavio.android.api.operation.statuses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.misc.TransactionManager;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.StatisticDAO;
import com.gartavio.android.data.model.Statistic;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusesMilestonesOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);

        params.put("id", request.getIntAsString("id"));
        params.put("event_id", request.getIntAsString("event_id"));

        return params;
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull final Context context, @NonNull Request request, @NonNull final HttpOperation.NetworkResult result) throws OperationException {
        try {
            // The request's id becomes the child id of every stored row.
            final Integer id = request.getInt("id");
            final Integer eventId = request.getInt("event_id");
            final StatisticDAO statisticDAO = HelperFactory.getHelper().getStatisticDAO();
            // callInTransaction reports failures from the callable as SQLException, including JSON
            // and number-format errors, and these become InvalidResponseException.
            TransactionManager.callInTransaction(statisticDAO.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The delete comes first so the response fully replaces the earlier rows for
                    // this child and event instead of adding duplicates beside them.
                    statisticDAO.deleteStatistic(id, eventId);

                    JSONObject jsonObject = new JSONObject(result.body);
                    // names() returns null for an empty object, so an empty body stores no
                    // statistics.
                    JSONArray jsonArray = jsonObject.names();
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        Statistic statistic = new Statistic();
                        statistic.setChildId(id);
                        statistic.setEventId(eventId);
                        // Keys must be integer text: "12" becomes key 12, while a non-numeric key
                        // throws and rolls back the whole batch.
                        statistic.setKey(Integer.valueOf(jsonArray.getString(i)));

                        String value = jsonObject.getString(jsonArray.getString(i));
                        // getString reads a JSON null as the text "null", which is stored as 0.
                        // For example, {"3":null,"4":2.5} stores 0.0 for key 3 and 2.5 for key 4.
                        float f = 0f;
                        if (!value.equals("null")) {
                            f = Float.valueOf(value);
                        }

                        statistic.setValue(f);
                        statisticDAO.create(statistic);
                    }

                    return null;
                }
            });
        } catch (SQLException e) {
            throw new InvalidResponseException(e.getMessage());
        }

        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "statuses/milestones";
    }
}
