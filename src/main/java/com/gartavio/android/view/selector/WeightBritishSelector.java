/*
 * Selects a weight as pounds on hundreds, tens and ones wheels plus an ounces wheel of 0..15, and
 * exchanges it with callers in kilograms. Constructors run initViews to bind the wheels into
 * public fields. getValue joins the pound digits, converts them to ounces with Units.convertMass,
 * adds the ounce wheel and converts that total to kilograms. setValue converts kilograms to the
 * LBS_OZ unit, splits element 0 into three pound digits and puts element 1 on the ounce wheel.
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

public class WeightBritishSelector extends FrameLayout implements ISelector {

    public TextView titleView;

    public CustomNumberPicker lbsHundredsPicker;
    public CustomNumberPicker lbsTensPicker;
    public CustomNumberPicker lbsOnesPicker;
    public CustomNumberPicker ozPicker;

    public View rootView;

    public WeightBritishSelector(Context context) {
        super(context);
        initViews();
    }

    public WeightBritishSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeightBritishSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialize views.
     */
    public final void initViews(){
        // View.inflate attaches the layout to this frame and returns it, so rootView and
        // getSelectorView refer to the selector itself.
        rootView = inflate(getContext(), R.layout.weight_british, this);
        titleView = rootView.findViewById(R.id.tvTitle);

        //First number selector
        lbsHundredsPicker = rootView.findViewById(R.id.npLbs1);
        lbsHundredsPicker.setMinValue(0);
        lbsHundredsPicker.setMaxValue(9);
        lbsHundredsPicker.setWrapSelectorWheel(true);
        lbsHundredsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Second number selector
        lbsTensPicker = rootView.findViewById(R.id.npLbs2);
        lbsTensPicker.setMinValue(0);
        lbsTensPicker.setMaxValue(9);
        lbsTensPicker.setWrapSelectorWheel(true);
        lbsTensPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //3rd part of number selector
        lbsOnesPicker = rootView.findViewById(R.id.npLbs3);
        lbsOnesPicker.setMinValue(0);
        lbsOnesPicker.setMaxValue(9);
        lbsOnesPicker.setWrapSelectorWheel(true);
        lbsOnesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //ounce selector
        ozPicker = rootView.findViewById(R.id.npOz);
        ozPicker.setMinValue(0);
        // The wheel offers sixteen ounce values, 0..15, so a whole pound is entered on the pound
        // wheels instead.
        ozPicker.setMaxValue(15);
        ozPicker.setWrapSelectorWheel(true);
        ozPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public View getSelectorView() {
        return rootView;
    }

    @Override
    public Float getValue() {
        //convert pounds to ounces
        int pounds = lbsHundredsPicker.getValue() * 100
                + lbsTensPicker.getValue() * 10
                + lbsOnesPicker.getValue();
        float[] newPounds = Units.convertMass(Units.UnitMass.LBS, pounds, Units.UnitMass.OZ);
        // Pounds and ounces are summed in a single unit, so one conversion to kilograms covers
        // both.
        float ounces = newPounds[0] + ozPicker.getValue();

        return Units.convertMass(Units.UnitMass.OZ, ounces, Units.UnitMass.KG)[0];
    }

    @Override
    public void hideTitle() {
        titleView.setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int stringResId) {
        // The resource id is resolved to text here, so both setTitle overloads end in the String
        // version.
        setTitle(getResources().getString(stringResId));
    }

    @Override
    public void setValue(Float kg) {
        float[] massArray = Units.convertMass(Units.UnitMass.KG, kg, Units.UnitMass.LBS_OZ);

        //Set pounds number
        int pounds = (int) massArray[0];
        int lbsValue = pounds / 100;
        pounds = pounds - lbsValue * 100;

        int lbsValue2 = pounds / 10;
        int lbsValue3 = pounds - lbsValue2 * 10;
        lbsHundredsPicker.setValue(lbsValue);
        lbsTensPicker.setValue(lbsValue2);
        lbsOnesPicker.setValue(lbsValue3);

        //Set ounces number
        ozPicker.setValue((int)massArray[1]);
    }
}
