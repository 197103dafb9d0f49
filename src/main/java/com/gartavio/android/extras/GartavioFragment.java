/*
 * Base fragment with shared helpers for API access, up-navigation, analytics screen names and
 * clearing notifications. Clearing works from a push id derived from a notification type and a
 * parent id. It cancels the system notification with that id, resets the stored count and asks the
 * API to check each unread stored notification. Every helper goes through getActivity(), so it
 * must run while the fragment is attached.
 */
package com.gartavio.android.extras;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Notification;
import com.gartavio.android.framework.analytics.AnalyticsManager;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GartavioFragment extends Fragment {
    public ApiRequestManager getApiRequestManager() {
        return ApiRequestManager.get();
    }

    /**
     * With no declared parent, the activity only finishes. When the parent must be recreated or
     * this is the task root, the parent stack is started fresh; otherwise the app returns to the
     * existing parent.
     */
    public void navigateToUpActivity() {
        Intent upIntent = NavUtils.getParentActivityIntent(getActivity());
        if (upIntent == null) {
            getActivity().finish();
        } else if (NavUtils.shouldUpRecreateTask(getActivity(), upIntent) || getActivity().isTaskRoot()) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(getActivity())
                    // Add all of this activity's parents to the back stack
                    .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                    .startActivities();
        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the logical parent activity.
            NavUtils.navigateUpTo(getActivity(), upIntent);
        }
        // Runs after every branch, so the current activity closes even after a new task stack was
        // started.
        getActivity().finish();
    }

    /**
     * When other screens lie below, finishing returns to them without building a parent stack.
     */
    public void navigateToUpIfTaskRoot() {
        if (getActivity().isTaskRoot()) {
            navigateToUpActivity();
        } else {
            getActivity().finish();
        }
    }

    public void setAnalyticsScreenName(String screenName) {
        AnalyticsManager.get().trackScreen(screenName);
    }

    public void setAnalyticsScreenName(int resId) {
        setAnalyticsScreenName(getString(resId));
    }

    /**
     * The push id is the type's ordinal plus the UUID's hashCode, added in int arithmetic; for
     * example, ordinal 2 and hash 40 give push id 42.
     */
    public void clearNotifications(Notification.Type type, UUID parentUUID) {
        clearNotifications(type.ordinal() + parentUUID.hashCode());
    }

    public void clearNotifications(Notification.Type type, int parentId) {
        // Same rule with a plain id: ordinal 1 and parent id 7 give push id 8.
        clearNotifications(type.ordinal() + parentId);
    }

    /**
     * A database error is printed and leaves the list null; the system notification is still
     * cancelled, but no count reset or API call follows.
     */
    public void clearNotifications(int pushId) {
        List<Notification> notifications = null;
        try {
            notifications = HelperFactory.getHelper().getNotificationDao().getNotificationsByPushId(pushId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(pushId);
        // The stored count is reset only when stored notifications exist, and one
        // notificationCheck request is sent for each notification not yet read.
        if (notifications != null && notifications.size() > 0) {
            PreferenceManager.getInstance(getContext()).clearNotificationCount(pushId);
            for (Notification notification : notifications) {
                if (!notification.getRead()) {
                    ApiRequestManager.get().execute(ApiRequest.notificationCheck(notification.getId()), null);
                }
            }
        }
    }
}
