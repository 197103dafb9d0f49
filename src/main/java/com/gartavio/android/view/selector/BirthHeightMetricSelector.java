/*
 * Shows a two-digit centimetre value as a tens wheel and a ones wheel, using the three-wheel
 * metric height layout with its third wheel removed. Each constructor runs initViews, which looks
 * up the wheels once and keeps them in the public fields. getValue then recombines their digits
 * into a Float, and setValue splits a Float back into the same two digits.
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
 * Selector for birth height, measured in metric units.
 */
public class BirthHeightMetricSelector extends FrameLayout implements ISelector {

    public TextView titleView;

    public CustomNumberPicker cmTensPicker;
    public CustomNumberPicker cmOnesPicker;

    public View rootView;

    public BirthHeightMetricSelector(Context context) {
        super(context);
        initViews();
    }

    public BirthHeightMetricSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BirthHeightMetricSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialize views.
     */
    public final void initViews(){
        // View.inflate with this as root attaches the layout to this frame and returns this frame,
        // so rootView is the selector itself.
        rootView = inflate(getContext(), R.layout.today_height_metric, this);
        titleView = rootView.findViewById(R.id.tvTitle);

        //First number selector
        cmTensPicker = rootView.findViewById(R.id.npCm1);
        cmTensPicker.setMinValue(0);
        cmTensPicker.setMaxValue(9);
        cmTensPicker.setWrapSelectorWheel(true);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // digits change by scrolling rather than typing.
        cmTensPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Second number selector
        cmOnesPicker = rootView.findViewById(R.id.npCm2);
        cmOnesPicker.setMinValue(0);
        cmOnesPicker.setMaxValue(9);
        cmOnesPicker.setWrapSelectorWheel(true);
        cmOnesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Third digit of the shared layout is not used here
        rootView.findViewById(R.id.npCm3).setVisibility(GONE);
    }

    @Override
    public View getSelectorView() {
        return rootView;
    }

    @Override
    public Float getValue() {
        // Digits 4 and 8 give 4 * 10 + 8 = 48.0.
        return (float) (cmTensPicker.getValue() * 10 + cmOnesPicker.getValue());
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
    public void setValue(Float cm) {
        // intValue drops the fraction, so 48.7 shows as 48; only values from 0 to 99 keep both
        // digits within the wheels' 0..9 range.
        int cmValue = cm.intValue();

        int cmValueTens = cmValue / 10;
        cmTensPicker.setValue(cmValueTens);

        // Subtracting the tens leaves the ones digit: 48 - 4 * 10 = 8.
        cmOnesPicker.setValue(cmValue - cmValueTens * 10);
    }
}
