/*
 * Picks the notification builder for a reminder by its type.
 */
package com.gartavio.android.framework.reminder;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;

import com.gartavio.android.data.model.reminder.Reminder;

public class ReminderNotificationManager {
    public static Notification getNotification(@NonNull Context context, @NonNull Reminder reminder){
        // The switch has only a default branch, so every reminder type goes through
        // CourseReminderNotification.
        switch(reminder.getType()){
            default: {
                return new CourseReminderNotification(context).getNotification(reminder);
            }
        }
    }
}
