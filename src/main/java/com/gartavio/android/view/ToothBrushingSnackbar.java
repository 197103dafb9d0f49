/*
 * A Material bottom bar that shows a custom inflated layout with one line of text instead of the
 * standard snackbar look. make inflates the content and wraps it in a callback that animates it by
 * vertical scale. It also clears the bar's own background and padding so only the inflated layout
 * is visible.
 */
package com.gartavio.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.gartavio.android.R;

public class ToothBrushingSnackbar extends BaseTransientBottomBar<ToothBrushingSnackbar> {

    public ToothBrushingSnackbar(@NonNull ViewGroup parent, @NonNull View content, @NonNull SnackbarContentCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /**
     * Makes a snackbar showing the given text inside the given parent.
     *
     * @param view     The parent that holds the snackbar's view.
     * @param duration How long to display the message. Can be {@link ToothBrushingSnackbar#LENGTH_SHORT}, {@link ToothBrushingSnackbar#LENGTH_LONG}, {@link ToothBrushingSnackbar#LENGTH_INDEFINITE},
     *                 or a custom duration in milliseconds.
     * @param text     The text to show.
     */
    @NonNull
    public static ToothBrushingSnackbar make(@NonNull ViewGroup view, int duration, @NonNull String text) {
        // The parent supplies layout params, but attachToRoot is false; adding the view is left to
        // the base bar.
        final View content = LayoutInflater.from(view.getContext())
                .inflate(R.layout.view_tooth_brushing_snackbar, view, false);

        // The callback keeps the same content view it will later scale in and out.
        final SnackbarContentCallback contentViewCallback = new SnackbarContentCallback(content);
        final ToothBrushingSnackbar snackbar = new ToothBrushingSnackbar(view, content, contentViewCallback);

        snackbar.setDuration(duration);

        // The wrapper's default background and padding are removed, so the inflated layout alone
        // sets the look and the spacing.
        snackbar.getView().setBackgroundResource(android.R.color.transparent);
        snackbar.getView().setPadding(0, 0, 0, 0);

        // The lookup goes through the bar's view, which holds the inflated content.
        final TextView textView = snackbar.getView().findViewById(R.id.tvSnackbarText);
        textView.setText(text);

        return snackbar;
    }

    public static class SnackbarContentCallback implements com.google.android.material.snackbar.ContentViewCallback {

        @NonNull
        public View view;

        public SnackbarContentCallback(@NonNull View view) {
            this.view = view;
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            // Entry grows the content from zero height to full height over the given duration,
            // after the given delay.
            view.setScaleY(0f);
            view.animate()
                    .scaleY(1f)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            // Scale is reset to 1 first, so the collapse starts from full height even if the entry
            // animation had not finished.
            view.setScaleY(1f);
            view.animate()
                    .scaleY(0f)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }
    }
}
