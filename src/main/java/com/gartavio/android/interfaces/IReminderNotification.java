/*
 * Builds an Android Notification from a non-null Reminder; each implementation decides its
 * content.
 */
package com.gartavio.android.interfaces;

import android.app.Notification;

import androidx.annotation.NonNull;

import com.gartavio.android.data.model.reminder.Reminder;

public interface IReminderNotification {
    Notification getNotification(@NonNull Reminder reminder);
}
