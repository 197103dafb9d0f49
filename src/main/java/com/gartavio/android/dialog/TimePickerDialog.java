/*
 * Shows a themed alert dialog with an inflated 24-hour time picker and passes the picked hour and
 * minute to an optional listener when OK is pressed. The layout is inflated in the constructor, so
 * setCalendar can be called on the builder any time after construction.
 */
package com.gartavio.android.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.TimePickerDialogBinding;

import java.util.Calendar;

public class TimePickerDialog extends AlertDialog.Builder {
    private OnTimeSetListener timeSetListener;
    private TimePickerDialogBinding binding;

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }


    public TimePickerDialog(@NonNull Context context) {
        super(context, R.style.ThemeAppDialog);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.time_picker_dialog, null, false);
        // 24-hour mode matches setCalendar, which feeds HOUR_OF_DAY in the 0 to 23 range, so 9 PM
        // arrives as 21.
        binding.timePicker.setIs24HourView(Boolean.TRUE);
        setView(binding.getRoot());
        setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (timeSetListener != null) {
                    // The picker's Integer hour and minute are unboxed into the listener's int
                    // parameters.
                    timeSetListener.onTimeSet(binding.timePicker.getCurrentHour(),
                            binding.timePicker.getCurrentMinute());
                }
            }
        });
    }

    public void setCalendar(@NonNull Calendar calendar) {
        binding.timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        binding.timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSetListener(OnTimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }
}
