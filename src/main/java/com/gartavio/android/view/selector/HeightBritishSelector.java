/*
 * Offers a height as whole feet and inches and exchanges it with callers in centimetres,
 * converting both ways through Units.convertLength. Constructors run initViews, which binds a feet
 * wheel of 0..10 and an inch wheel of 0..11. getValue turns the feet into the DM unit, adds the
 * inch count and converts the sum to centimetres. setValue reads feet and inches from the two
 * slots of a CM-to-FT conversion.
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

public class HeightBritishSelector extends FrameLayout implements ISelector {

    public TextView titleView;

    public CustomNumberPicker feetPicker;
    public CustomNumberPicker inchPicker;

    public View rootView;

    public HeightBritishSelector(Context context) {
        super(context);
        initViews();
    }

    public HeightBritishSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeightBritishSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialize views.
     */
    public final void initViews(){
        // Inflating with this as root attaches the layout and returns this frame, so rootView is
        // the selector itself.
        rootView = inflate(getContext(), R.layout.height_british, this);
        titleView = rootView.findViewById(R.id.tvTitle);

        //First number selector
        feetPicker = rootView.findViewById(R.id.npFt);
        feetPicker.setMinValue(0);
        feetPicker.setMaxValue(10);
        feetPicker.setWrapSelectorWheel(true);
        feetPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //Second number selector
        inchPicker = rootView.findViewById(R.id.npInch);
        inchPicker.setMinValue(0);
        // The wheel offers twelve inch values, 0..11, so a full foot is entered on the feet wheel
        // instead.
        inchPicker.setMaxValue(11);
        inchPicker.setWrapSelectorWheel(true);
        inchPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public View getSelectorView() {
        return rootView;
    }

    @Override
    public Float getValue() {
        float feet = feetPicker.getValue();
        // The two conversions nest. The inner one turns the feet into DM, and the inch wheel's
        // value is added to its element 0. The outer one converts that sum from DM to CM and again
        // returns element 0.
        return Units.convertLength(Units.UnitLength.DM,
                Units.convertLength(Units.UnitLength.FT, feet, Units.UnitLength.DM)[0] + inchPicker.getValue(),
                Units.UnitLength.CM)[0];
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
        // The resource id is resolved to its text here, so both setTitle overloads end in the
        // String version.
        setTitle(getResources().getString(stringResId));
    }

    @Override
    public void setValue(Float cm) {
        float[] lengthArray = Units.convertLength(Units.UnitLength.CM, cm, Units.UnitLength.FT);
        // Element 0 is taken as feet and element 1 as inches; the int cast truncates each before
        // it is set on its wheel.
        feetPicker.setValue((int)lengthArray[0]);
        inchPicker.setValue((int)lengthArray[1]);
    }
}
