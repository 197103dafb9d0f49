/*
 * Builds the system notification for a course reminder. The text is picked by whether the reminder
 * is for the evening or the morning, and the title is the child's name. Tapping the notification
 * opens the course screen for the course and child stored in the reminder's data. The caller must
 * pass a reminder whose data is a CourseReminderData.
 */
package com.gartavio.android.framework.reminder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.gartavio.android.R;
import com.gartavio.android.activity.course.ViewSplatCourseActivity;
import com.gartavio.android.data.model.reminder.CourseReminderData;
import com.gartavio.android.data.model.reminder.Reminder;
import com.gartavio.android.interfaces.IReminderNotification;
import com.gartavio.android.utils.ImageUtils;

public class CourseReminderNotification implements IReminderNotification {

    /**
     * Used for string lookups, for building the activity intent and the task stack, and for the
     * notification builder.
     */
    @NonNull
    public Context context;

    public CourseReminderNotification(@NonNull Context context){
        this.context = context;
    }

    @Override
    public Notification getNotification(@NonNull Reminder reminder) {

        String textContent;
        // Evening reminders get the evening text resource; every other reminder gets the morning
        // one.
        if(reminder.isEvening()) {
            textContent = context.getString(R.string.reminder_dialog_tooth_brushing_evening);
        } else {
            textContent = context.getString(R.string.reminder_dialog_tooth_brushing_morning);
        }

        // The cast throws ClassCastException if the reminder's data is not CourseReminderData.
        CourseReminderData reminderData = (CourseReminderData) reminder.getReminderData();
        Intent intent = ViewSplatCourseActivity.get(context, reminderData.getCourseId(), reminderData.getChildId());
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // The reminder id is the request code, so each reminder gets its own PendingIntent.
        // FLAG_CANCEL_CURRENT cancels an earlier one with the same id before the new one is made,
        // so a rebuilt reminder never reuses stale course or child ids.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(reminder.getId(), PendingIntent.FLAG_CANCEL_CURRENT);

        // On API 26 and above, the system shows the notification only if a channel with this id
        // has been registered.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "reminder_channel");
        // Auto-cancel removes the notification once it is tapped. BigTextStyle repeats the text so
        // the expanded view shows all of it.
        builder
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentText(textContent)
                .setSmallIcon(ImageUtils.getNotificationIcon())
                .setAutoCancel(true)
                .setContentTitle(getChildName(reminder))
                .setContentIntent(resultPendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(textContent));

        return builder.build();
    }

    public final String getChildName(@NonNull Reminder reminder){
         return reminder.getChild().getName();
    }
}
