/*
 * Shows a dialog with no title and a transparent window background, holding the inflated binding's
 * root. Once the view exists, ivEmpty rocks between -10 and 10 degrees without end. onDestroyView
 * cancels the animator, so dismissing the dialog or destroying its view ends the rotation.
 */
package com.gartavio.android.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gartavio.android.databinding.SaveDialogFragmentBinding;

/**
 * "Saving…" dialog shown while a request runs. Callers make it non-cancelable and dismiss it when
 * the request ends; the giraffe sways until then.
 */
public class SaveDialogFragment extends DialogFragment {

    public SaveDialogFragmentBinding binding;
    @Nullable
    public ObjectAnimator animator;

    /**
     * Empty public constructor, which the fragment manager needs to re-create the fragment.
     */
    public SaveDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the image is visible over the dimmed screen.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside never close it; the back key follows setCancelable, which callers set to
        // false.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SaveDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each swing takes 600 ms. REVERSE makes the image swing back from 10 to -10 instead of
        // jumping, and AccelerateDecelerateInterpolator slows it at both ends.
        animator = ObjectAnimator.ofFloat(binding.ivEmpty, View.ROTATION, -10f, 10f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            // Cleared so the old animator no longer holds the destroyed image, and a new view gets
            // a new animator.
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }
}
