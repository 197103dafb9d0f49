/*
 * Marks every locally stored notification as read once the server accepts the check-all request,
 * then broadcasts the new unread count. The base operation sends a GET to notification/check_all,
 * and resultsProcessing touches the database only after that call succeeds. The response body is
 * never read.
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
import java.util.List;

public class NotificationCheckAllOperation extends ApiAuthorizedOperation
{
    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Override
    @NonNull
    public String getApiMethod() {
        return "notification/check_all";
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException
    {
        try
        {
            // Rows are updated one at a time. An SQLException partway through leaves the earlier
            // rows already marked read and is rethrown as InvalidResponseException.
            NotificationDAO dao = HelperFactory.getHelper().getNotificationDao();
            List<Notification> results = dao.queryForAll();
            for (Notification notification : results)
            {
                notification.setRead(true);
                dao.update(notification);
            }
            // The count is re-queried through getCountUnchecked rather than assumed to be zero, so
            // subscribers get whatever the table reports after the loop.
            EventBusProvider.get().post(new UnreadNotificationCountEvent(dao.getCountUnchecked()));
            return null;
        }
        catch (SQLException e)
        {
            throw new InvalidResponseException(e.getMessage());
        }
    }
}
