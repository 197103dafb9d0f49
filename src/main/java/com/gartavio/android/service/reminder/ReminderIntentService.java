/*
 * Turns a reminder id delivered by a wakeful broadcast into a visible notification. onHandleIntent
 * loads the Reminder from the database and calls AlarmUtils.enableAlarm for it. It then calls
 * showReminderNotification, which builds the notification and, on Android O and later, makes sure
 * its channel exists before posting it.
 */
package com.gartavio.android.service.reminder;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.reminder.Reminder;
import com.gartavio.android.framework.reminder.ReminderNotificationManager;
import com.gartavio.android.utils.AlarmUtils;

import java.sql.SQLException;

public class ReminderIntentService extends IntentService {

    public static final String TAG = ReminderIntentService.class.getSimpleName();

    public ReminderIntentService() {
        super(ReminderIntentService.class.getSimpleName());
    }

    /**
     * On Android O and later a notification posted to a channel that does not exist is not shown,
     * so the channel named by the notification is created on first use. A channel that already
     * exists is left untouched, which also keeps any settings the user changed.
     */
    public final void ensureNotificationChannel(@NonNull NotificationManager notificationManager, @NonNull Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        final String channelId = notification.getChannelId();
        if (notificationManager.getNotificationChannel(channelId) != null) {
            return;
        }

        final NotificationChannel channel = new NotificationChannel(channelId,
                "reminders", NotificationManager.IMPORTANCE_DEFAULT);
        channel.canShowBadge();
        channel.enableLights(true);
        channel.enableVibration(true);

        notificationManager.createNotificationChannel(channel);
    }

    public final void showReminderNotification(@NonNull Reminder reminder) {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        Notification notification = ReminderNotificationManager.getNotification(this, reminder);
        ensureNotificationChannel(notificationManager, notification);
        // Tagged with TAG and keyed by the reminder id, so a reminder that fires again replaces
        // its earlier notification instead of adding a second one.
        notificationManager.notify(TAG, reminder.getId(), notification);
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing extra reads as id 0. If no reminder has that id, queryForId returns null and
        // nothing is shown, but the wake lock is still released below.
        final int reminderId = intent.getIntExtra("PARAM_REMINDER_ID", 0);
        try {
            Reminder reminder = HelperFactory.getHelper().getReminderDAO().queryForId(reminderId);
            if (reminder != null) {
                AlarmUtils.enableAlarm(this, reminder);
                showReminderNotification(reminder);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
