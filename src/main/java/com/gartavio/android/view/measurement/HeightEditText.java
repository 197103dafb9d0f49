/*
 * Editable field that renders a height from value and measurement through Units.formatPostHeight,
 * tinting the centimetre unit with the hint text colour in EUROPE mode. The setters store their
 * argument and redraw immediately. The constructors render nothing, so the field keeps its XML
 * text until a setter or updateText runs.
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

public class HeightEditText extends AppCompatEditText {

    /**
     * Public fields can be assigned directly, but that skips updateText; use the setters or call
     * updateText afterwards.
     */
    public Units.Measurement measurement = Units.Measurement.EUROPE;

    public float value;

    public HeightEditText(Context context) {
        super(context);
    }

    public HeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void updateText() {
        String text = Units.formatPostHeight(getResources(), value, measurement);
        Spannable spannable = new SpannableString(text);
        if (measurement == Units.Measurement.EUROPE) {
            String unit = getResources().getString(R.string.unit_cm);
            // Only the first match is tinted; if the unit is absent, or the mode is not EUROPE,
            // the text stays uncoloured.
            int from = text.indexOf(unit);
            if (from != -1) {
                spannable.setSpan(new ForegroundColorSpan(getCurrentHintTextColor()), from, from + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Replaces anything the user typed with the freshly formatted string.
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
