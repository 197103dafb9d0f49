/*
 * A toolbar that shows a chosen date and time next to an add-photo button. The chosen moment lives
 * in exactDate as a long ISO 8601 string, and every read of it goes through getCalendar. Tapping
 * the date label or the date button opens a date picker, whose result is held in year, month and
 * day. That result then opens a time picker, whose result is combined with those fields into a new
 * exactDate. Picking a date alone changes nothing on screen; only the time step writes exactDate
 * and refreshes the label.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.dialog.DatePickerDialog;
import com.gartavio.android.dialog.TimePickerDialog;
import com.gartavio.android.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UpdateStatusToolbar extends FrameLayout
        implements View.OnClickListener,
        TimePickerDialog.OnTimeSetListener,
        DatePickerDialog.OnDateSetListener
{

	public interface OnAddPhotoListener {
        void onAddPhotoClick();
    }

    public TextView dateView;
    public ImageButton addPhotoButton;

    public OnAddPhotoListener addPhotoListener;

    /**
     * Holds the picked date between the date dialog and the time dialog; each field is 0 until a
     * date is first picked.
     */
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public String exactDate;

    public void initialize() {
        inflate(getContext(), R.layout.view_update_status_toolbar, this);

        addPhotoButton = findViewById(R.id.ibAddPhoto);
        addPhotoButton.setOnClickListener(this);

        dateView = findViewById(R.id.tvDate);
        dateView.setOnClickListener(this);
        View dateButton = findViewById(R.id.ibDate);
        dateButton.setOnClickListener(this);


        // In the layout editor no date is set, so exactDate stays null and the label keeps its
        // layout text.
        if (!isInEditMode()) {
            setCurrentDateTime();
        }
    }

    public final void setCurrentDateTime() {
        final Calendar calendar = Calendar.getInstance();

        exactDate = DateUtils.toIso8601longIgnoreTimeZone(calendar);
        updateDateLabel();
    }

    public final void updateDateLabel() {
        // The label is the localized date, a space, then the 24-hour time. For example, a moment
        // at 9:05 ends the label with "09:05".
        final String date = DateUtils.iso8601shortToLocalizedPost(exactDate);
        final String time = getTime();
        final String result = String.format("%s %s", date, time);
        dateView.setText(result);
    }

    public final void showDatePicker() {
        final DatePickerDialog picker = new DatePickerDialog(getContext());
        picker.setOnDateSetListener(this);
        picker.setCustomTitle(R.string.update_statuses_date);
        picker.setCalendar(getCalendar());

        picker.show();
    }

    public final void showTimePicker() {
        final TimePickerDialog timePickerDialog = new TimePickerDialog(getContext());
        timePickerDialog.setOnTimeSetListener(this);
        timePickerDialog.setCalendar(getCalendar());

        timePickerDialog.show();
    }

    private Calendar getCalendar() {
        final Calendar calendar = Calendar.getInstance();
        // When exactDate is null the calendar stays at the current moment, so the pickers and the
        // time text fall back to now.
        if (exactDate != null) {
            final Date time = DateUtils.iso8601longToDateIgnoreTimeZone(exactDate);
            calendar.setTime(time);
        }
        return calendar;
    }
    
    private String getTime() {
        final Calendar calendar = getCalendar();
        // A new formatter with the default locale is built on each call; HH yields hours 00 to 23.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    public String getSelectedDate() {
        return exactDate;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // The date label and the date button share one path, and both open the date picker.
        switch (v.getId()) {
            case R.id.ibAddPhoto:
                if (addPhotoListener != null) {
                    addPhotoListener.onAddPhotoClick();
                }
                break;

            case R.id.ibDate:
            case R.id.tvDate:
                showDatePicker();
                break;
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // The time dialog is opened only from here, so by the time onTimeSet runs, the year, month
        // and day fields hold the date just picked.
        showTimePicker();
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // The date fields are merged with the new hour and minute into a fresh long ISO string,
        // and the label is redrawn from it.
        exactDate = DateUtils.toIso8601longIgnoreTimeZone(year, month, day, hour, minute);
        updateDateLabel();
    }

    /**
     * The value must be in the long form that getCalendar parses. The label is redrawn at once,
     * which needs dateView, set during construction.
     */
    public void setExactDate(String date) {
        this.exactDate = date;
        updateDateLabel();
    }

    public void setOnAddPhotoListener(OnAddPhotoListener listener) {
        this.addPhotoListener = listener;
    }

    public void setPhotoIconVisibility(int visibility) {
        addPhotoButton.setVisibility(visibility);
    }

    public UpdateStatusToolbar(Context context) {
        super(context);
        initialize();
    }

    public UpdateStatusToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public UpdateStatusToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public UpdateStatusToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }
}
