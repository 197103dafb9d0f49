/*
 * Marks one notification as read, both on the server and in the local database. getHttpParams adds
 * the id from the request to the POST to notification/check. resultsProcessing later reads the
 * same "id" string from that request to find the local row, so the caller must supply it under
 * that key. After the update, the current unread count is posted on the event bus.
 */
package com.gartavio.android.api.operation.notification;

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
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.UnreadNotificationCountEvent;
import com.gartavio.android.data.dao.NotificationDAO;
import com.gartavio.android.data.model.Notification;

import java.sql.SQLException;
import java.util.HashMap;

public class NotificationCheckOperation extends ApiAuthorizedOperation
{
    @SuppressWarnings("SameReturnValue")
    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    @NonNull
    public String getApiMethod() {
        return "notification/check";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request)
    {
        HashMap<String, String> params = super.getHttpParams(context, request);
        // The id is sent exactly as stored in the request. Below, the same string is parsed to an
        // Integer for the local lookup, so it has to be numeric, e.g. "42".
        params.put("id", request.getString("id"));
        return params;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException
    {
        try
        {
            NotificationDAO dao = HelperFactory.getHelper().getNotificationDao();

            Notification notification = dao.queryForId(Integer.valueOf(request.getString("id")));
            // If the server knows a notification that the local table lacks, the update is skipped
            // without error, and the unread count is still posted.
            if (notification != null)
            {
                notification.setRead(true);
                dao.update(notification);
            }
            EventBusProvider.get().post(new UnreadNotificationCountEvent(dao.getCountUnchecked()));

            return null;
        }
        catch (SQLException e)
        {
            throw new InvalidResponseException(e.getMessage());
        }
    }
}
