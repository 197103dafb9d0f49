/*
 * Schedules one exact wake-up alarm per reminder and stores the next fire time on the reminder
 * row. enableAlarm ties the steps together: it builds a per-reminder PendingIntent, cancels any
 * alarm already set with it, computes and saves the next time through the ORM DAO, then registers
 * the alarm with AlarmManager. disableAlarm rebuilds the same PendingIntent and cancels it. The
 * broadcast receiver reads the reminder id from the intent extra keyed by PARAM_REMINDER_ID.
 */
package com.gartavio.android.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.gartavio.android.broadcast.reminder.ReminderBroadcastReceiver;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.reminder.Reminder;

import java.sql.SQLException;
import java.util.Date;

import org.joda.time.DateTime;

public class AlarmUtils {

    /**
     * Extra key under which getReminderPendingIntent stores the reminder id for the receiver.
     */
    public static final String PARAM_REMINDER_ID = "PARAM_REMINDER_ID";

    /**
     * Hour and minute are read before the refresh, so the time comes from the in-memory reminder.
     * On SQLException the stack trace is printed, nothing is saved, and the computed time is still
     * returned.
     */
    public static long updateNextAlarm(@NonNull Reminder reminder) {
        long nextTime = AlarmUtils.getNextTriggerTime(reminder.getHour(), reminder.getMinute());
        try {
            BaseDaoImpl reminderDao = HelperFactory.getHelper().getReminderDAO();
            // Refresh reloads the stored row first, so the update writes the current columns plus
            // the new nextAlarm.
            reminderDao.refresh(reminder);
            reminder.setNextAlarm(new Date(nextTime));
            reminderDao.update(reminder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return nextTime;
    }

    /**
     * Example: at 14:30, hour 9 and minute 0 give today 09:00, which has passed, so tomorrow 09:00
     * is returned. Seconds are set to zero, so at 09:00:20 the 09:00:00 slot counts as past and
     * also moves to the next day.
     */
    public static long getNextTriggerTime(int hour, int minute) {
        DateTime now = DateTime.now();
        DateTime alarmDateTime = now.withTime(hour, minute, 0, 0);

        if (alarmDateTime.isBeforeNow()) {
            alarmDateTime = alarmDateTime.plusDays(1);
        }

        return alarmDateTime.getMillis();
    }

    @NonNull
    public static PendingIntent getReminderPendingIntent(@NonNull Context context, @NonNull Reminder reminder) {
        // Type and id make each reminder's action distinct, e.g. type X and id 5 give the prefix
        // followed by "X.5". With the id as request code, each reminder gets its own
        // PendingIntent.
        String action = String.format(LanguageUtils.getDefaultLocale(), "%s%s.%d", "com.gartavio.android.action.reminder.", reminder.getType(), reminder.getId());
        Intent intent = new Intent(context, ReminderBroadcastReceiver.class);
        intent.setAction(action);
        intent.putExtra(PARAM_REMINDER_ID, reminder.getId());
        // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent and creates a new one, so
        // the extras are always current.
        return PendingIntent.getBroadcast(context, reminder.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * From API 23 the alarm also fires while the device is in Doze idle; older versions use plain
     * setExact.
     */
    public static void setExactAlarm(@NonNull AlarmManager alarmMgr, long time, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    /**
     * Cancelling works because the rebuilt PendingIntent matches the scheduled one by action,
     * component and request code.
     */
    public static void disableAlarm(@NonNull Context context, @NonNull Reminder reminder) {
        PendingIntent pendingIntent = AlarmUtils.getReminderPendingIntent(context, reminder);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pendingIntent);
    }

    /**
     * Inactive reminders are left untouched. Cancelling first means re-enabling never leaves a
     * stale alarm behind. The time is saved before scheduling, so the stored nextAlarm matches
     * what AlarmManager holds.
     */
    public static void enableAlarm(@NonNull Context context, @NonNull Reminder reminder) {
        if (!reminder.isActive())
            return;

        PendingIntent pendingIntent = AlarmUtils.getReminderPendingIntent(context, reminder);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pendingIntent);

        long nextTime = AlarmUtils.updateNextAlarm(reminder);
        AlarmUtils.setExactAlarm(alarmMgr, nextTime, pendingIntent);
    }

}
