/*
 * Edits a date answer with a DatePicker and shows it as localized text in read mode. The stored
 * value is expected as yyyy-MM-dd. onSetFormAnswer parses it, formats the preview by language and
 * moves the picker to that date. A change in the picker rewrites selectedDate in the same
 * yyyy-MM-dd form, and getContent returns that string.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.utils.LanguageUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QuestionDateView extends QuestionView {
    /**
     * Null until the user changes the picker after entering WRITE mode.
     */
    public String selectedDate;
    public TextView previewView;
    public DatePicker datePicker;

    public DatePicker.OnDateChangedListener dateChangeListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getDefaultLocale());
            Calendar calendar = Calendar.getInstance();
            // Reads the date back from the picker, whose months are zero-based like Calendar's.
            // Only year, month and day reach the formatter, so the current time of day left in the
            // Calendar has no effect.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            selectedDate = dateFormat.format(calendar.getTime());
        }
    };

    public QuestionDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public QuestionDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuestionDateView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.question_view_date, this);
        this.previewView = (TextView) findViewById(R.id.tvContent);
        this.datePicker = (DatePicker) findViewById(R.id.datePickerContent);

        // Blocking descendant focus keeps the picker's inner fields from taking focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        // Re-initialises with the picker's own current date only to attach dateChangeListener.
        datePicker.init(datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                dateChangeListener);
    }

    @Override
    public void onSetFormAnswer(FormAnswer answer) {
        previewView.setText(getPreviewText());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getDefaultLocale());
        try {
            Date date = dateFormat.parse(getFormAnswer().getValue());

            if (LanguageUtils.isRussian()) {
                // Parsing always uses yyyy-MM-dd; only the display pattern changes, to dd.MM.yyyy
                // for Russian and MM/dd/yyyy otherwise.
                dateFormat.applyPattern("dd.MM.yyyy");
            } else {
                dateFormat.applyPattern("MM/dd/yyyy");
            }

            previewView.setText(dateFormat.format(date));

            Calendar c = Calendar.getInstance();
            c.setTime(date);

            datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            // Any failure, including a null or unparsable value, blanks the preview and leaves the
            // picker where it was.
            previewView.setText("");
        }
    }

    @Override
    public void onSetQuestionMode(QuestionMode mode) {
        if (mode == QuestionMode.WRITE) {
            // Entering WRITE discards any earlier pick, so an untouched picker yields no content
            // even though it shows a date.
            selectedDate = null;
            previewView.setVisibility(GONE);
            datePicker.setVisibility(VISIBLE);
        } else if (mode == QuestionMode.READ) {
            previewView.setVisibility(VISIBLE);
            datePicker.setVisibility(GONE);
        }
    }

    @Override
    public String getContent() {
        if (selectedDate == null) {
            return null;
        } else if (!selectedDate.equals("")) {
            return selectedDate;
        }

        return null;
    }

    @Override
    public boolean isEmpty() {
        // Reports filled in every case, so this check never counts a date question as unanswered.
        return false;
    }
}
