/*
 * Read-only counterpart of the editable height field: it renders value in measurement via
 * Units.formatPostHeight and, in EUROPE mode, tints the centimetre unit with the current hint text
 * colour. Each setter stores its argument and calls updateText, so the display follows the last
 * setter call. The constructors leave the XML text untouched.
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

public class HeightTextView extends TextView {

    /**
     * Writing this or value directly does not redraw; call updateText afterwards.
     */
    public Units.Measurement measurement = Units.Measurement.EUROPE;

    public float value;

    public HeightTextView(Context context) {
        super(context);
    }

    public HeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HeightTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void updateText() {
        String text = Units.formatPostHeight(getResources(), value, measurement);
        Spannable spannable = new SpannableString(text);
        if (measurement == Units.Measurement.EUROPE) {
            String unit = getResources().getString(R.string.unit_cm);
            // Only the first occurrence is tinted; other measurement systems, and texts without
            // the unit, are shown uncoloured.
            int from = text.indexOf(unit);
            if (from != -1) {
                spannable.setSpan(new ForegroundColorSpan(getCurrentHintTextColor()), from, from + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
