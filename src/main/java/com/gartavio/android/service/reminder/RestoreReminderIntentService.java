/*
 * Re-arms the alarm of each reminder that getActiveReminder returns, with one
 * AlarmUtils.enableAlarm call per reminder, then releases the wake lock of the wakeful broadcast
 * that started the service.
 */
package com.gartavio.android.service.reminder;

import android.app.IntentService;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.reminder.Reminder;
import com.gartavio.android.utils.AlarmUtils;

import java.sql.SQLException;
import java.util.List;

public class RestoreReminderIntentService extends IntentService {


    public RestoreReminderIntentService() {
        super(RestoreReminderIntentService.class.getSimpleName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            List<Reminder> reminderList = HelperFactory.getHelper().getReminderDAO().getActiveReminder();
            for (Reminder reminder : reminderList) {
                AlarmUtils.enableAlarm(this, reminder);
            }
        } catch (SQLException e) {
            // If loading the reminders throws, no alarm is set, yet control still reaches the wake
            // lock release below.
            e.printStackTrace();
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
