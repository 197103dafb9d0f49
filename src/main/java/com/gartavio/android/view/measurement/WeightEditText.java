/*
 * Editable field that renders a weight from value and measurement through Units.formatPostWeight
 * and tints unit labels with the hint text colour. In EUROPE mode it colours the kilogram unit and
 * a gram unit found after it; in any other mode it colours the ounce and pound units. The setters
 * store their argument and call updateText, which rewrites the whole text and discards user edits.
 */
package com.gartavio.android.view.measurement;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.gartavio.android.R;
import com.gartavio.android.utils.Units;

public class WeightEditText extends AppCompatEditText {

    /**
     * Direct assignment to this or value does not refresh the text; go through the setters.
     */
    public Units.Measurement measurement = Units.Measurement.EUROPE;

    public float value;

    public WeightEditText(Context context) {
        super(context);
    }

    public WeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
            // The gram search starts where the kilogram match ends, so the gram unit is tinted
            // only when it follows the kilogram unit, and no match inside the kilogram label gets
            // a second span.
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
            // Here the pound unit is searched from the start of the text, independent of where the
            // ounce unit was found; each unit gets at most one span, on its first match.
            int gramsFrom = text.indexOf(gramUnit);
            if (gramsFrom != -1) {
                spannable.setSpan(new ForegroundColorSpan(getCurrentHintTextColor()), gramsFrom, gramsFrom + gramUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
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
