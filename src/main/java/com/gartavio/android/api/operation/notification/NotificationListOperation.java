/*
 * Downloads the notification list and writes it into the local table, then announces the unread
 * count. The request is a GET to notification/list at API version 1.4 with platform=android.
 * resultsProcessing expects the body to be a JSON array of objects and copies each object into a
 * Notification. Entries of type invite_family are never stored. Any failure, whether bad JSON, a
 * missing field or a database error, is rethrown as InvalidResponseException, and rows written
 * before the failure stay written.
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

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationListOperation extends ApiAuthorizedOperation
{
    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Override
    @NonNull
    public String getApiVersion() {
        return "1.4";
    }

    @Override
    @NonNull
    public String getApiMethod() {
        return "notification/list";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request)
    {
        HashMap<String, String> params = super.getHttpParams(context, request);
        params.put("platform", "android");
        return params;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException
    {
        try
        {
            NotificationDAO dao = HelperFactory.getHelper().getNotificationDao();

            JSONArray jsonArray = new JSONArray(networkResult.body);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject object = jsonArray.getJSONObject(i);
                // Only invite_family is filtered out. Every other parsed type is kept and stored.
                if (!Notification.parseType(object.getString("type")).equals(Notification.Type.invite_family))
                {
                    Notification notification = new Notification();
                    notification.setId(object.getInt("id"));
                    String image = object.getString("avatar");
                    // Android's org.json getString turns a JSON null into the text "null", so
                    // {"avatar": null} would otherwise be saved as the link "null". Here it
                    // becomes a real null.
                    notification.setImageLink(image.equals("null") ? null : image);
                    notification.setMessage(object.getString("message"));
                    notification.setTitle(object.getString("title"));
                    notification.setDate(object.getString("date"));

                    // action_uri_1 wins when it exists and is not null. For example,
                    // {"action_uri_1": null, "web_uri": "x"} stores "x". In the fallback case
                    // web_uri must be present, or getString throws.
                    if (object.has("action_uri_1") && !"null".equals(object.getString("action_uri_1")))
                        notification.setWebUri(object.getString("action_uri_1"));
                    else
                        notification.setWebUri(object.getString("web_uri"));

                    notification.setRead(object.getBoolean("read"));
                    notification.setType(object.getString("type"));
                    // createOrUpdate receives the server's id and the server's read flag, not any
                    // value held locally.
                    dao.createOrUpdate(notification);
                }
            }

            EventBusProvider.get().post(new UnreadNotificationCountEvent(dao.getCountUnchecked()));

            return null;
        }
        catch (Exception e)
        {
            throw new InvalidResponseException(e.getMessage());
        }
    }
}
