/*
 * Builds a themed alert dialog around an inflated date-picker layout and reports the chosen year,
 * month and day to an optional listener when OK is pressed. The constructor inflates the layout
 * and caps the picker at the current moment, so the binding exists before any setter runs. Callers
 * then adjust the calendar, limits or title and use the builder as usual.
 */
package com.gartavio.android.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.DatePickerDialogBinding;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog.Builder {
    private OnDateSetListener dateSetListener;
    private DatePickerDialogBinding binding;

    public interface OnDateSetListener {
        /**
         * Month is zero-based, as the platform DatePicker returns it, so it lines up with
         * Calendar.MONTH.
         */
        void onDateSet(int year, int month, int day);
    }


    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.ThemeAppDialog);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_datepicker, null, false);
        // Future dates are blocked from the start; setMaxDate re-applies the same cap with a fresh
        // clock reading.
        binding.dpDate.setMaxDate(System.currentTimeMillis());
        setView(binding.getRoot());
        setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dateSetListener != null) {
                    dateSetListener.onDateSet(binding.dpDate.getYear(),
                            binding.dpDate.getMonth(),
                            binding.dpDate.getDayOfMonth());
                }
            }
        });
    }

    public void setCalendar(@NonNull Calendar calendar) {
        binding.dpDate.updateDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateSetListener(OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    public void setCustomTitle(@StringRes int title) {
        binding.tvTitle.setText(title);
    }

    public void setMaxDate() {
        binding.dpDate.setMaxDate(System.currentTimeMillis());
    }

    public void setMinDate(long time) {
        binding.dpDate.setMinDate(time);
    }

    public void setDefaultMinDate() {
        Calendar calendar = Calendar.getInstance();
        // Works from the year the picker currently shows, so it should run after setCalendar if
        // the floor is to follow that date; a picker year Y gives a minimum of January 1 of Y
        // minus 14.
        calendar.set(binding.dpDate.getYear() - 14, Calendar.JANUARY, 1);
        setMinDate(calendar.getTimeInMillis());
    }
}
