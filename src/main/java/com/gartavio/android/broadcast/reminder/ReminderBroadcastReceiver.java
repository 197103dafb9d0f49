package com.gartavio.android.broadcast.reminder;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.gartavio.android.service.reminder.ReminderIntentService;
import com.gartavio.android.service.reminder.RestoreReminderIntentService;
import com.gartavio.android.utils.AlarmUtils;

/**
 * Receives the reminder alarms AlarmUtils sets (action "com.gartavio.android.action.reminder.
 * &lt;type&gt;.&lt;id&gt;") and the system events after which alarms must be set again (boot, clock
 * or time zone change, app update). Both services release the wake lock with
 * completeWakefulIntent.
 */
public class ReminderBroadcastReceiver extends WakefulBroadcastReceiver {

    public static final String ACTION_REMINDER_PREFIX = "com.gartavio.android.action.reminder.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Returning here starts no service, so no wake lock is taken.
        if (action == null) return;

        if (action.startsWith(ACTION_REMINDER_PREFIX)) {
            Intent service = new Intent(context, ReminderIntentService.class);
            // Only the reminder id is passed on; it is 0 when the alarm intent carries none.
            service.putExtra(AlarmUtils.PARAM_REMINDER_ID, intent.getIntExtra(AlarmUtils.PARAM_REMINDER_ID, 0));
            startWakefulService(context, service);
            return;
        }

        // Actions not listed fall through without starting a service or taking a wake lock.
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                startWakefulService(context, new Intent(context, RestoreReminderIntentService.class));
                break;
        }
    }
}
