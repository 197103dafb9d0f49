/*
 * Places the tooth-brushing reminder layout inside the PopupDialogFragment card and edits two
 * Reminder objects. Both are loaded, or created, through ReminderDAO for the last selected child
 * and the course id argument. Switches and the time picker change only these objects, and
 * refreshViews redraws both rows from them. onSaveInstanceState and restoreEdits carry unsaved
 * edits across re-creation. btnDone writes them back with saveReminders before the close
 * animation, and closing through the animation ends in onDialogDismissed, which calls the optional
 * listener.
 */
package com.gartavio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ReminderDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.reminder.CourseReminderData;
import com.gartavio.android.data.model.reminder.Reminder;
import com.gartavio.android.databinding.ReminderToothBrushingDialogFragmentBinding;
import com.gartavio.android.dialog.TimePickerDialog;
import com.gartavio.android.utils.AlarmUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.sql.SQLException;
import java.util.Calendar;

/**
 * Morning and evening tooth-brushing reminders of the current child for one course. Times and
 * switches are edited in place and stored, with their alarms set or cancelled, on "done"; closing
 * discards the edits.
 */
public class ReminderDialogFragment extends PopupDialogFragment {

    /**
     * Argument key written by newInstance and read back with getInt in loadReminders.
     */
    public static final String PARAM_COURSE_ID = "course_id";
    /**
     * Hours used only when a reminder has to be created.
     */
    public static final int DEFAULT_MORNING_HOUR = 8;
    public static final int DEFAULT_EVENING_HOUR = 20;

    public ReminderToothBrushingDialogFragmentBinding binding;
    @Nullable
    public ReminderDialogListener listener;
    public Reminder morningReminder;
    public Reminder eveningReminder;

    @NonNull
    public static ReminderDialogFragment newInstance(int courseId) {
        ReminderDialogFragment fragment = new ReminderDialogFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogListener(@Nullable ReminderDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with no parent and then added to the card, so the content is inside flContainer
        // before the enter animation starts.
        binding = ReminderToothBrushingDialogFragmentBinding.inflate(LayoutInflater.from(getContext()), null, false);
        addViewToContainer(binding.getRoot());

        // With no child, or on a database error, the dialog is dismissed at once without
        // animation. setupViews never runs then, so the null reminders are never bound.
        if (!loadReminders()) {
            dismissAllowingStateLoss();
            return;
        }
        // Saved edits overwrite the loaded values, so a rotation keeps times and switches that
        // were not yet saved.
        if (savedInstanceState != null) {
            restoreEdits(savedInstanceState, "morning", morningReminder);
            restoreEdits(savedInstanceState, "evening", eveningReminder);
        }
        setupViews();
        startEnterAnimation();
    }

    /**
     * Finds (or creates, inactive, at the default hour) the two reminders of the current child.
     */
    public final boolean loadReminders() {
        // The child comes from the last child id in preferences, not from the arguments.
        int courseId = getArguments().getInt(PARAM_COURSE_ID);
        int childId = PreferenceManager.getInstance(getContext()).getLastChildId();
        try {
            Children child = HelperFactory.getHelper().getChildrenDao().getChildren(childId);
            if (child == null) return false;
            ReminderDAO reminderDAO = HelperFactory.getHelper().getReminderDAO();
            // The boolean tells the two reminders apart, with false for the morning one; each has
            // its own default hour for creation.
            morningReminder = reminderDAO.getReminder(child, Reminder.TYPE_TOOTH_BRUSHING, false,
                    new CourseReminderData(courseId, childId), DEFAULT_MORNING_HOUR);
            eveningReminder = reminderDAO.getReminder(child, Reminder.TYPE_TOOTH_BRUSHING, true,
                    new CourseReminderData(courseId, childId), DEFAULT_EVENING_HOUR);
            return true;
        } catch (SQLException e) {
            // The error is logged and reported as false, so the caller dismisses instead of
            // showing empty rows.
            e.printStackTrace();
            return false;
        }
    }

    public final void setupViews() {
        binding.ibClose.setOnClickListener(this);
        binding.btnDone.setOnClickListener(this);
        binding.llReminderMorning.setOnClickListener(this);
        binding.llReminderEvening.setOnClickListener(this);
        // The switch writes into the reminder and then redraws both rows, which dims the time text
        // of an inactive reminder.
        binding.switchActiveMorning.setOnCheckedChangeListener((button, checked) -> {
            morningReminder.setActive(checked);
            refreshViews();
        });
        binding.switchActiveEvening.setOnCheckedChangeListener((button, checked) -> {
            eveningReminder.setActive(checked);
            refreshViews();
        });
        refreshViews();
    }

    public final void refreshViews() {
        bindReminder(morningReminder, binding.tvMorningTime, binding.switchActiveMorning);
        bindReminder(eveningReminder, binding.tvEveningTime, binding.switchActiveEvening);
    }

    public final void bindReminder(@NonNull Reminder reminder, @NonNull TextView timeView, @NonNull SwitchCompat switchView) {
        // Two-digit hour and minute, e.g. hour 8 and minute 5 give "08:05", in the locale from
        // LanguageUtils.
        timeView.setText(String.format(LanguageUtils.getDefaultLocale(), "%02d:%02d", reminder.getHour(), reminder.getMinute()));
        timeView.setAlpha(reminder.isActive() ? 1f : 0.5f);
        // setChecked is called only when the value differs, so a redraw started from the switch's
        // own listener does not set it again.
        if (switchView.isChecked() != reminder.isActive()) {
            switchView.setChecked(reminder.isActive());
        }
    }

    /**
     * Picking a time also switches the reminder on.
     */
    public final void showTimePicker(@NonNull final Reminder reminder) {
        // Only hour and minute are taken from the reminder; the listener below reads back only
        // those two values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, reminder.getHour());
        calendar.set(Calendar.MINUTE, reminder.getMinute());

        TimePickerDialog dialog = new TimePickerDialog(getActivity());
        dialog.setCalendar(calendar);
        dialog.setOnTimeSetListener((hourOfDay, minute) -> {
            reminder.setHour(hourOfDay);
            reminder.setMinute(minute);
            reminder.setActive(true);
            // The views are redrawn only if they were set up.
            if (binding != null) refreshViews();
        });
        dialog.show();
    }

    /**
     * The rows are stored before the alarms change: AlarmUtils refreshes a reminder from the
     * database before computing its next alarm.
     */
    public final void saveReminders() {
        // AlarmUtils gets the application context rather than the fragment's activity.
        Context context = getContext().getApplicationContext();
        try {
            ReminderDAO reminderDAO = HelperFactory.getHelper().getReminderDAO();
            // Each reminder is updated and then its alarm is set or cancelled. A SQLException ends
            // the loop, so a failure on the morning row leaves the evening row unsaved and its
            // alarm unchanged.
            for (Reminder reminder : new Reminder[]{morningReminder, eveningReminder}) {
                reminderDAO.update(reminder);
                if (reminder.isActive()) {
                    AlarmUtils.enableAlarm(context, reminder);
                } else {
                    AlarmUtils.disableAlarm(context, reminder);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final void restoreEdits(@NonNull Bundle state, @NonNull String prefix, @NonNull Reminder reminder) {
        // A missing hour key means nothing was saved for this prefix, and the loaded values stay.
        // saveEdits writes the three keys together.
        if (!state.containsKey(prefix + "_hour")) return;
        reminder.setHour(state.getInt(prefix + "_hour"));
        reminder.setMinute(state.getInt(prefix + "_minute"));
        reminder.setActive(state.getBoolean(prefix + "_active"));
    }

    public final void saveEdits(@NonNull Bundle state, @NonNull String prefix, @Nullable Reminder reminder) {
        // Null before loadReminders has run, and then nothing is written for it.
        if (reminder == null) return;
        state.putInt(prefix + "_hour", reminder.getHour());
        state.putInt(prefix + "_minute", reminder.getMinute());
        state.putBoolean(prefix + "_active", reminder.isActive());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveEdits(outState, "morning", morningReminder);
        saveEdits(outState, "evening", eveningReminder);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only Done stores and schedules. Close animates out with the edits kept only in memory,
        // so they are dropped.
        if (id == R.id.btnDone) {
            saveReminders();
            closeDialogWithAnimation();
        } else if (id == R.id.ibClose) {
            closeDialogWithAnimation();
        } else if (id == R.id.llReminderMorning) {
            showTimePicker(morningReminder);
        } else if (id == R.id.llReminderEvening) {
            showTimePicker(eveningReminder);
        } else {
            // Any other view, such as the dimmed background, goes to the base class's
            // background-tap handling.
            super.onClick(v);
        }
    }

    @Override
    public void onDialogDismissed() {
        // The listener is not part of the instance state, so after re-creation it stays null
        // unless setDialogListener is called again.
        if (listener != null) {
            listener.onReminderDialogDismiss();
        }
    }

    public interface ReminderDialogListener {
        void onReminderDialogDismiss();
    }
}
