/*
 * Selects a weight of up to three kilogram digits and three gram digits, with the last gram digit
 * pinned at zero, and exchanges it with callers in kilograms. Constructors run initViews, which
 * binds six wheels into public fields. getValue goes through getValueString, which writes the
 * digits as text with leading kilogram zeros dropped and a space before the grams, then strips the
 * space, parses the text and divides by 1000. setValue turns kilograms into whole grams and
 * divides out one digit per wheel.
 */
package com.gartavio.android.view.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.interfaces.ISelector;
import com.gartavio.android.view.custom.CustomNumberPicker;

/**
 * Selector for today's weight, measured in metric units.
 */
public class TodayWeightMetricSelector extends FrameLayout implements ISelector {

    public TextView titleView;

    public CustomNumberPicker kgHundredsPicker;
    public CustomNumberPicker kgTensPicker;
    public CustomNumberPicker kgOnesPicker;

    public CustomNumberPicker gramHundredsPicker;
    public CustomNumberPicker gramTensPicker;
    public CustomNumberPicker gramOnesPicker;

    public View rootView;

    public TodayWeightMetricSelector(Context context) {
        super(context);
        initViews();
    }

    public TodayWeightMetricSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TodayWeightMetricSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialize views.
     */
    public final void initViews(){
        // rootView is this frame itself, since View.inflate attaches the layout to the given root
        // and returns that root.
        rootView = inflate(getContext(), R.layout.today_weight_metric, this);
        titleView = rootView.findViewById(R.id.tvTitle);

        //First number selector
        kgHundredsPicker = rootView.findViewById(R.id.npKg);
        kgHundredsPicker.setMinValue(0);
        kgHundredsPicker.setMaxValue(9);
        kgHundredsPicker.setWrapSelectorWheel(true);
        kgHundredsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Second number selector
        kgTensPicker = rootView.findViewById(R.id.npKg1);
        kgTensPicker.setMinValue(0);
        kgTensPicker.setMaxValue(9);
        kgTensPicker.setWrapSelectorWheel(true);
        kgTensPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Third number selector
        kgOnesPicker = rootView.findViewById(R.id.npKg2);
        kgOnesPicker.setMinValue(0);
        kgOnesPicker.setMaxValue(9);
        kgOnesPicker.setWrapSelectorWheel(true);
        kgOnesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //4th part of number selector
        gramHundredsPicker = rootView.findViewById(R.id.npG1);
        gramHundredsPicker.setMinValue(0);
        gramHundredsPicker.setMaxValue(9);
        gramHundredsPicker.setWrapSelectorWheel(true);
        gramHundredsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //5th part of number selector
        gramTensPicker = rootView.findViewById(R.id.npG2);
        gramTensPicker.setMinValue(0);
        gramTensPicker.setMaxValue(9);
        gramTensPicker.setWrapSelectorWheel(true);
        gramTensPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //6th part of number selector
        gramOnesPicker = rootView.findViewById(R.id.npG3);
        gramOnesPicker.setMinValue(0);
        // Minimum and maximum are both 0, so this wheel only ever shows 0, and no wrapping is set.
        gramOnesPicker.setMaxValue(0);
        gramOnesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public View getSelectorView() {
        return rootView;
    }

    @Override
    public Float getValue() {
        // Removing the space turns the text into a gram count: "75 320" becomes 75320, and
        // dividing by 1000 gives 75.32 kg.
        return Float.valueOf(getValueString().replace(" ", "")) / 1000f;
    }

    /**
     * Builds the display text of the chosen weight: the kilogram digits without leading zeros, a
     * space, then the gram hundreds and tens and a literal 0 for the fixed ones wheel.
     */
    public String getValueString() {
        String kgValue = "";
        //kg part
        if (kgHundredsPicker.getValue() != 0) {
            kgValue += String.valueOf(kgHundredsPicker.getValue());
        }

        // Once any higher digit has been written, a zero here is kept, so wheels 1, 0, 5 give
        // "105" rather than "15".
        if (!kgValue.isEmpty() || kgTensPicker.getValue() != 0) {
            kgValue += String.valueOf(kgTensPicker.getValue());
        }

        if (!kgValue.isEmpty() || kgOnesPicker.getValue() != 0) {
            // The space between kilograms and grams is added only when some kilogram digit is
            // present; for kilogram wheels 0, 0, 0 with grams 5 and 0 the text is "500".
            kgValue += String.valueOf(kgOnesPicker.getValue()) + " ";
        }

        //g part
        kgValue += String.valueOf(gramHundredsPicker.getValue());
        kgValue += String.valueOf(gramTensPicker.getValue());
        // The gram ones digit is written as 0 directly rather than read from its wheel.
        kgValue += String.valueOf(0);

        // When every wheel is zero the text would be "000"; it is reduced to "0", which still
        // parses to 0.
        if (Float.valueOf(kgValue.replace(" ", "")) == 0f) {
            kgValue = "0";
        }

        return kgValue;
    }

    @Override
    public void hideTitle() {
        titleView.setVisibility(GONE);
    }

    @Override
    public void setTitle(int stringResId) {
        titleView.setText(stringResId);
    }

    @Override
    public void setValue(Float kg) {
        //convert to grams
        int gramValue = Float.valueOf(kg * 1000).intValue();

        //kg part
        int kgValue = gramValue / 100000;
        gramValue = gramValue - kgValue * 100000;

        int kgPart1Value = gramValue / 10000;
        gramValue = gramValue - kgPart1Value * 10000;

        int kgPart2Value = gramValue / 1000;
        gramValue = gramValue - kgPart2Value * 1000;

        kgHundredsPicker.setValue(kgValue);
        kgTensPicker.setValue(kgPart1Value);
        kgOnesPicker.setValue(kgPart2Value);

        //g part
        int gramPart1Value = gramValue / 100;
        gramValue = gramValue - gramPart1Value * 100;

        int gramPart2Value = gramValue / 10;

        gramHundredsPicker.setValue(gramPart1Value);
        gramTensPicker.setValue(gramPart2Value);
        gramOnesPicker.setValue(0);
    }
}
