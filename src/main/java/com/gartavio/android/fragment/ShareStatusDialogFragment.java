package com.gartavio.android.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gartavio.android.R;
import com.gartavio.android.databinding.ShareStatusDialogFragmentBinding;

/**
 * Asks whether to share the post with friends. "Share" reports whether "remember my answer" is
 * checked; closing the dialog shares nothing.
 */
public class ShareStatusDialogFragment extends DialogFragment implements View.OnClickListener {

    public ShareStatusDialogFragmentBinding binding;
    @Nullable
    public OnDismissDialogListener listener;

    public ShareStatusDialogFragment() {
    }

    public void setOnDismissDialogListener(@Nullable OnDismissDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Gartavio_Dialog_InviteCode);
        // After recreation the listener is the hosting fragment again (PostFragment adds this
        // dialog to its child fragment manager).
        if (listener == null && getParentFragment() instanceof OnDismissDialogListener) {
            listener = (OnDismissDialogListener) getParentFragment();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShareStatusDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivAngel.setImageResource(R.drawable.img_sticker_angel);
        binding.btnShare.setOnClickListener(this);
        binding.ibClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnShare) {
            if (listener != null) {
                listener.onShare(binding.cbRemember.isChecked());
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.ibClose) {
            dismissAllowingStateLoss();
        }
    }

    public interface OnDismissDialogListener {
        void onShare(boolean rate);
    }
}
