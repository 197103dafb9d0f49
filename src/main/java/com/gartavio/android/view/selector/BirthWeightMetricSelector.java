/*
 * Lets the user pick a birth weight as one kilogram digit plus gram hundreds and tens, with a
 * fourth gram wheel pinned at zero, and exchanges it with callers as kilograms. Constructors run
 * initViews, which binds the wheels. getValue joins the gram digits, converts them to kilograms
 * through Units.convertMass and adds the kilogram wheel. setValue converts kilograms to grams and
 * peels off one digit per wheel.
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
import com.gartavio.android.utils.Units;
import com.gartavio.android.view.custom.CustomNumberPicker;

/**
 * Selector for birth weight, measured in metric units.
 */
public class BirthWeightMetricSelector extends FrameLayout implements ISelector {

    public TextView titleView;

    public CustomNumberPicker kgPicker;
    public CustomNumberPicker gramHundredsPicker;
    public CustomNumberPicker gramTensPicker;

    public View rootView;

    public BirthWeightMetricSelector(Context context) {
        super(context);
        initViews();
    }

    public BirthWeightMetricSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BirthWeightMetricSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialize views.
     */
    public final void initViews(){
        // rootView ends up as this frame, because View.inflate attaches the layout to the given
        // root and returns that root.
        rootView = inflate(getContext(), R.layout.birth_weight_metric, this);
        titleView = rootView.findViewById(R.id.tvTitle);

        //First number selector
        kgPicker = rootView.findViewById(R.id.npKg);
        kgPicker.setMinValue(0);
        // A single kilogram wheel of 0..9 keeps the shown weight below 10 kg.
        kgPicker.setMaxValue(9);
        kgPicker.setWrapSelectorWheel(true);
        kgPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Second number selector
        gramHundredsPicker = rootView.findViewById(R.id.npG1);
        gramHundredsPicker.setMinValue(0);
        gramHundredsPicker.setMaxValue(9);
        gramHundredsPicker.setWrapSelectorWheel(true);
        gramHundredsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Third number selector
        gramTensPicker = rootView.findViewById(R.id.npG2);
        gramTensPicker.setMinValue(0);
        gramTensPicker.setMaxValue(9);
        gramTensPicker.setWrapSelectorWheel(true);
        gramTensPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Gram ones digit is fixed at zero
        NumberPicker gramOnesPicker = (CustomNumberPicker) rootView.findViewById(R.id.npG3);
        gramOnesPicker.setMinValue(0);
        gramOnesPicker.setMaxValue(0);
        gramOnesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public View getSelectorView() {
        return rootView;
    }

    @Override
    public Float getValue() {
        //convert grams to kg
        int gramValue = gramHundredsPicker.getValue() * 100 + gramTensPicker.getValue() * 10;
        // Only element 0 of the returned array is used. For hundreds 4 and tens 5, gramValue is
        // 450 and is passed as grams to be converted to kilograms.
        float gramToKgValue  = Units.convertMass(Units.UnitMass.GM, gramValue, Units.UnitMass.KG)[0];
        return kgPicker.getValue() + gramToKgValue;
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
        int gmValue = (int)Units.convertMass(Units.UnitMass.KG, kg, Units.UnitMass.GM)[0];

        // If the conversion yields 3450, integer division gives 3 kg and leaves 450 grams below.
        int kgValue = gmValue / 1000;

        gmValue = gmValue - (kgValue * 1000);
        int gramPart1Value = gmValue / 100;

        // 450 gives hundreds 4, then (450 - 400) / 10 = 5 for tens; the ones gram is dropped
        // because its wheel is fixed at 0.
        int gramPart2Value = (gmValue - (gramPart1Value * 100)) / 10;

        kgPicker.setValue(kgValue);

        gramHundredsPicker.setValue(gramPart1Value);
        gramTensPicker.setValue(gramPart2Value);
    }
}
