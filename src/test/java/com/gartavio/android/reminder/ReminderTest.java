/*
 * One end-to-end test of the morning tooth-brushing reminder. It opens a seen course, taps the
 * second quest and goes from the brushing dialog to the reminder dialog. There it changes the
 * morning time from 08:00 to 07:30 with the time picker and saves. The test then does the system's
 * part: it hands the scheduled alarm's intent to the receiver and runs the service that intent
 * starts. It checks the notification's title and that tapping it opens course 84. Finally it
 * clears all alarms, sends a boot broadcast and runs the restore service, which must schedule an
 * alarm again.
 */
package com.gartavio.android.reminder;

import static com.gartavio.android.task.SignedIn.laidOut;
import static com.gartavio.android.task.SignedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.course.ViewSplatCourseActivity;
import com.gartavio.android.broadcast.reminder.ReminderBroadcastReceiver;
import com.gartavio.android.course.SplatCourseTest;
import com.gartavio.android.fragment.ReminderDialogFragment;
import com.gartavio.android.fragment.ToothBrushingDialogFragment;
import com.gartavio.android.service.reminder.ReminderIntentService;
import com.gartavio.android.service.reminder.RestoreReminderIntentService;
import com.gartavio.android.task.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void morningReminderIsSetFiresANotificationAndIsRestoredAfterBoot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn family = new SignedIn();
        ViewSplatCourseActivity screen = SplatCourseTest.openSeenCourse(family);
        // laidOut gives the quest list attached children, so getChildAt(1), the second quest card,
        // exists to be tapped.
        laidOut((RecyclerView) screen.binding.rvTaskList.findViewById(R.id.rvQuest)).getChildAt(1).performClick();
        // settle runs after each tap here, so the fragment the tap shows is in place before it is
        // looked up by tag.
        settle();
        ToothBrushingDialogFragment brushing = (ToothBrushingDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tooth_brushing");
        brushing.binding.rlReminder.performClick();
        settle();
        ReminderDialogFragment reminders = (ReminderDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        // The morning time shows 08:00 before any change.
        assertEquals("08:00", reminders.binding.tvMorningTime.getText().toString());

        reminders.binding.llReminderMorning.performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.timePicker);
        time.setHour(7);
        time.setMinute(30);
        // Only the positive button applies the picked 7:30.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("07:30", reminders.binding.tvMorningTime.getText().toString());
        // Picking a time also switches the morning reminder on.
        assertTrue(reminders.binding.switchActiveMorning.isChecked());
        reminders.binding.btnDone.performClick();
        settle();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Pressing Done scheduled this alarm; its PendingIntent holds the intent the system would
        // broadcast.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(View.VISIBLE, brushing.binding.ivReminderBorder.getVisibility());
        // Robolectric delivers no broadcast to the manifest's receivers here, so the system's part is done by hand.
        new ReminderBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent service = shadowOf(app).getNextStartedService();
        // handleIntent runs the service's work at once on the test thread, so the notification
        // exists on the next line.
        Robolectric.buildIntentService(ReminderIntentService.class, service).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Mia", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ViewSplatCourseActivity.class.getName(), open.getComponent().getClassName());
        // Course 84 is the course openSeenCourse opens, so the notification leads back to where
        // the reminder was set.
        assertEquals(84, open.getIntExtra("PARAM_COURSE_ID", 0));

        // Clearing the alarms first means the alarm found at the end can only have been scheduled
        // by the restore service.
        ShadowAlarmManager.reset();
        new ReminderBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent restore = shadowOf(app).getNextStartedService();
        assertEquals(RestoreReminderIntentService.class.getName(), restore.getComponent().getClassName());
        // The restore service is run by hand the same way, since only its start was recorded.
        Robolectric.buildIntentService(RestoreReminderIntentService.class, restore).create().handleIntent();
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
