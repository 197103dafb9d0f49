/*
 * Toolbar with a custom title text and a settings gear button; gear taps are forwarded to an
 * optional IOnGearClick listener. The gear is the only view given this click listener, and
 * setSettingsGearVisibility switches it between visible and gone.
 */
package com.gartavio.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gartavio.android.R;

public class SimpleToolbar extends Toolbar implements View.OnClickListener {

    public interface IOnGearClick {
        void onGearClick();
    }

    public TextView titleView;
    public ImageButton settingsGearButton;
    public IOnGearClick gearClickListener;

    public SimpleToolbar(Context context) {
        super(context);

        initialize();
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    /**
     * The layout is inflated in the editor too, but the lookups are skipped there, leaving
     * titleView and settingsGearButton null.
     */
    public final void initialize() {
        inflate(getContext(), R.layout.ab_custom, this);

        if (isInEditMode()) {
            return;
        }

        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        settingsGearButton = (ImageButton) findViewById(R.id.ibSettingsGear);
        settingsGearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are ignored.
        if (gearClickListener == null) {
            return;
        }
        gearClickListener.onGearClick();
    }

    public void setOnGearClickListener(IOnGearClick gearClick){
        this.gearClickListener = gearClick;
    }

  public void setSettingsGearVisibility(boolean isVisible) {

    if (isVisible) {
      settingsGearButton.setVisibility(View.VISIBLE);
    } else {
      settingsGearButton.setVisibility(View.GONE);
    }
  }

  /**
   * Overloads rather than overrides Toolbar's CharSequence setTitle, so only a String-typed
   * argument reaches the custom title view; null becomes empty text.
   */
  public void setTitle(String title) {

        if (title == null) {
          titleView.setText("");
        }
        else {
          titleView.setText(title);
        }
    }
}
