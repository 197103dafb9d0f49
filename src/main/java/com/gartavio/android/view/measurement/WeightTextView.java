/*
 * Non-editable view that turns value and measurement into a weight string with
 * Units.formatPostWeight and colours the unit labels with the current hint text colour. EUROPE
 * mode tints the kilogram unit and the first gram unit after it; every other mode tints the first
 * ounce and the first pound unit. setValue and setMeasurement each store their argument and redraw
 * through updateText.
 */
package com.gartavio.android.view.measurement;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.utils.Units;

public class WeightTextView extends TextView {

    /**
     * Defaults to EUROPE, with value at 0. Neither is rendered until a setter or updateText is
     * called, since the constructors only delegate to TextView.
     */
    public Units.Measurement measurement = Units.Measurement.EUROPE;

    public float value;

    public WeightTextView(Context context) {
        super(context);
    }

    public WeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeightTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void updateText() {
        String text = Units.formatPostWeight(getResources(), value, measurement);
        Spannable spannable = new SpannableString(text);

        if (measurement == Units.Measurement.EUROPE) {
            String unitKg = getResources().getString(R.string.unit_kg);
            int from = text.indexOf(unitKg);
            if (from != -1) {
                spannable.setSpan(new ForegroundColorSpan(getCurrentHintTextColor()), from, from + unitKg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            String gramUnit = getResources().getString(R.string.unit_g);
            // Searching from the end of the kilogram match keeps the gram span from landing inside
            // or before the kilogram label.
            int gramsFrom = text.indexOf(gramUnit, from + unitKg.length());
            if (gramsFrom != -1) {
                spannable.setSpan(new ForegroundColorSpan(getCurrentHintTextColor()), gramsFrom, gramsFrom + gramUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            String unit = getResources().getString(R.string.unit_oz);
            int from = text.indexOf(unit);
            if (from != -1) {
                spannable.setSpan(new ForegroundColorSpan(getCurrentHintTextColor()), from, from + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            String gramUnit = getResources().getString(R.string.unit_lbs);
            // Unlike the gram search, the pound unit is looked up from the start of the string, so
            // its span does not depend on where the ounce unit sits.
            int gramsFrom = text.indexOf(gramUnit);
            if (gramsFrom != -1) {
                spannable.setSpan(new ForegroundColorSpan(getCurrentHintTextColor()), gramsFrom, gramsFrom + gramUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Replaces the previous text and its spans entirely.
        setText(spannable);
    }

    public Units.Measurement getMeasurement() {
        return measurement;
    }

    public float getValue() {
        return value;
    }

    public void setMeasurement(Units.Measurement measurement) {
        this.measurement = measurement;
        updateText();
    }

    public void setValue(float value) {
        this.value = value;

        updateText();
    }
}
