/*
 * Builds a frameless dialog whose window is transparent, undimmed and stretched to the whole
 * screen, with dialog_popup as its content. After onCreateView both layers have zero alpha.
 * startEnterAnimation fades the background in and grows the card from 70% with an overshoot, and
 * closeDialogWithAnimation runs the reverse, then calls finishDismiss. isClosing is the shared
 * flag that blocks a second close and any later enter animation once closing has begun.
 */
package com.gartavio.android.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gartavio.android.R;
import com.gartavio.android.databinding.PopupDialogFragmentBinding;

/**
 * Full-screen pop-up: a dimmed background (rootLayout) with a card (flContainer) that subclasses
 * fill through addViewToContainer. Both start hidden; subclasses call startEnterAnimation once
 * their content is in place. Closing (background tap, back key or closeDialogWithAnimation) plays
 * the reverse animation, dismisses the dialog and then calls onDialogDismissed.
 */
public class PopupDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Milliseconds, used for both layers on enter and on exit so the two finish together.
     */
    public static final int ANIMATION_DURATION = 300;

    public PopupDialogFragmentBinding popupBinding;
    public boolean isClosing = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the app theme gives the dialog no frame of its own, leaving the look
        // to the inflated layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Gartavio_DialogFragment);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // rootLayout draws its own dim, so the window itself stays clear.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Back closes with the exit animation instead of the plain cancel.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Other keys pass through by returning false. Back is consumed on both down and up, so
            // the default cancel never runs; only the up event closes, and only while the dialog
            // is cancelable.
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && isCancelable()) {
                closeDialogWithAnimation();
            }
            return true;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching; the binding is kept for the animation
        // methods and for subclasses.
        popupBinding = PopupDialogFragmentBinding.inflate(inflater, container, false);
        popupBinding.rootLayout.setOnClickListener(this);
        // Both layers stay invisible until startEnterAnimation runs, so a subclass that never
        // calls it shows nothing.
        popupBinding.rootLayout.setAlpha(0f);
        popupBinding.flContainer.setAlpha(0f);
        return popupBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Makes the window cover the screen so rootLayout fills it and taps outside the card
            // land on the background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void addViewToContainer(@NonNull View content) {
        popupBinding.flContainer.addView(content);
    }

    public void startEnterAnimation() {
        // Does nothing before the view exists or once closing has begun, so a late call cannot
        // bring a closing pop-up back.
        if (popupBinding == null || isClosing) return;
        // Cancelling the running animations first lets the new ones start from the current values
        // instead of running against old ones.
        popupBinding.rootLayout.animate().cancel();
        popupBinding.flContainer.animate().cancel();

        popupBinding.rootLayout.animate().alpha(1f).setDuration(ANIMATION_DURATION);

        // The card starts at 70% scale, and OvershootInterpolator carries it briefly past 100%
        // before it settles.
        popupBinding.flContainer.setScaleX(0.7f);
        popupBinding.flContainer.setScaleY(0.7f);
        popupBinding.flContainer.animate()
                .alpha(1f).scaleX(1f).scaleY(1f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(ANIMATION_DURATION);
    }

    public void closeDialogWithAnimation() {
        if (isClosing) return;
        isClosing = true;
        // With no view there is nothing to animate, so the dismissal happens at once.
        if (popupBinding == null) {
            finishDismiss();
            return;
        }
        popupBinding.rootLayout.animate().cancel();
        popupBinding.flContainer.animate().cancel();

        popupBinding.flContainer.animate()
                .alpha(0f).scaleX(0.7f).scaleY(0.7f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(ANIMATION_DURATION);
        // Only the background animation carries the end action. Both animations share one
        // duration, so the card has faded out too when finishDismiss runs.
        popupBinding.rootLayout.animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(this::finishDismiss);
    }

    public final void finishDismiss() {
        // isAdded skips the dismiss for a fragment already removed, and dismissAllowingStateLoss
        // also works after state has been saved; onDialogDismissed runs in both cases.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        onDialogDismissed();
    }

    /**
     * Called once the close animation has finished and the dialog is dismissed.
     */
    public void onDialogDismissed() {
    }

    @Override
    public void onClick(View v) {
        // A tap on the dimmed area outside the card closes the pop-up.
        if (v.getId() == R.id.rootLayout && isCancelable()) {
            closeDialogWithAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        if (popupBinding != null) {
            // Stops any animation still running on views that are being destroyed.
            popupBinding.rootLayout.animate().cancel();
            popupBinding.flContainer.animate().cancel();
        }
        super.onDestroyView();
    }
}
