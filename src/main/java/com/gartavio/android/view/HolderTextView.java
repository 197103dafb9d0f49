/*
 * Lets a TextView swap its text for a placeholder background image and back again. showHolder
 * saves the current text, clears it and shows the drawable chosen from the horizontal gravity.
 * hideHolder removes the background and restores the saved text, so the two calls are meant to
 * alternate, starting with showHolder.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.gartavio.android.R;

public class HolderTextView extends TextView {
    public CharSequence placeholderText = null;
    public @DrawableRes
    int placeholderRes = 0;

    /**
     * Runs in each constructor; a later change of gravity keeps the old drawable unless this is
     * called again.
     */
    public final void updatePlaceholder() {
        boolean isCenterHorizontal = (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
        placeholderRes = isCenterHorizontal
                ? R.drawable.img_textview_place_holder_center
                : R.drawable.img_textview_place_holder_left;
    }

    /**
     * Before any showHolder call the saved text is null, so this clears the text.
     */
    public void hideHolder() {
        setBackgroundResource(0);
        setText(placeholderText);
    }

    public void showHolder() {
        setBackgroundResource(placeholderRes);
        placeholderText = getText();
        //noinspection ConstantConditions
        setText(null);
    }

    public HolderTextView(Context context) {
        super(context);
        updatePlaceholder();
    }

    public HolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updatePlaceholder();
    }

    public HolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updatePlaceholder();
    }

    public HolderTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        updatePlaceholder();
    }
}
