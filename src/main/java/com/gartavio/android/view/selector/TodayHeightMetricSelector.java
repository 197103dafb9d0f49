/*
 * Shows a whole-centimetre height as three decimal wheels for hundreds, tens and ones, so values
 * from 0 to 999 can be chosen. Constructors run initViews, which binds the wheels into public
 * fields. getValue weights the digits by 100, 10 and 1 into a Float, and setValue reverses that by
 * integer division and subtraction.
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
 * Selector for today's height, measured in metric units.
 */
public class TodayHeightMetricSelector extends FrameLayout implements ISelector {

    public TextView titleView;

    public CustomNumberPicker cmHundredsPicker;
    public CustomNumberPicker cmTensPicker;
    public CustomNumberPicker cmOnesPicker;

    public View rootView;

    public TodayHeightMetricSelector(Context context) {
        super(context);
        initViews();
    }

    public TodayHeightMetricSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TodayHeightMetricSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialize views.
     */
    public final void initViews(){
        // View.inflate with this as root attaches the layout and returns this frame, so rootView
        // is the selector itself. The same layout also backs the birth-height selector, which
        // hides its third wheel, while here all three are used.
        rootView = inflate(getContext(), R.layout.today_height_metric, this);
        titleView = rootView.findViewById(R.id.tvTitle);

        //First number selector
        cmHundredsPicker = rootView.findViewById(R.id.npCm1);
        cmHundredsPicker.setMinValue(0);
        cmHundredsPicker.setMaxValue(9);
        cmHundredsPicker.setWrapSelectorWheel(true);
        // Blocking descendant focus stops the wheel's inner text field from taking focus, so
        // digits are changed by scrolling rather than typing.
        cmHundredsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Second number selector
        cmTensPicker = rootView.findViewById(R.id.npCm2);
        cmTensPicker.setMinValue(0);
        cmTensPicker.setMaxValue(9);
        cmTensPicker.setWrapSelectorWheel(true);
        cmTensPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Third number selector
        cmOnesPicker = rootView.findViewById(R.id.npCm3);
        cmOnesPicker.setMinValue(0);
        cmOnesPicker.setMaxValue(9);
        cmOnesPicker.setWrapSelectorWheel(true);
        cmOnesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public View getSelectorView() {
        return rootView;
    }

    @Override
    public Float getValue() {
        // Wheels at 1, 7 and 5 give 100 + 70 + 5 = 175.0.
        return (float) (cmHundredsPicker.getValue() * 100
                + cmTensPicker.getValue() * 10
                + cmOnesPicker.getValue());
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
        // intValue drops any fraction, so 175.6 is shown as 175.
        int cmValue = cm.intValue();

        int cmValueHundreds = cmValue / 100;
        cmHundredsPicker.setValue(cmValueHundreds);

        // Removing the hundreds leaves the two lower digits: 175 - 100 = 75, and 75 / 10 gives 7
        // for the tens wheel.
        int cmValueTens = cmValue - cmValueHundreds * 100;
        cmValueTens = cmValueTens / 10;

        cmTensPicker.setValue(cmValueTens);
        // What remains after the hundreds and tens is the ones digit: 175 - 100 - 70 = 5. Inputs
        // above 999 would need a hundreds digit beyond the wheel's 0..9 range.
        cmOnesPicker.setValue(cmValue - cmValueHundreds * 100 - cmValueTens * 10);
    }
}
