/*
 * Shows a frameless dialog with an email address and lets the user request a resend to it after a
 * short countdown. When the view is created, the send-again button is disabled and startTimer sets
 * a deadline about eleven seconds ahead. startTimer also posts timerRunnable, which redraws the
 * remaining seconds once a second until the text reads 00:00 and then enables the button. Pressing
 * the button passes the email to the listener and dismisses the dialog. Destroying the view or
 * dismissing removes the pending callback.
 */
package com.gartavio.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.gartavio.android.R;
import com.gartavio.android.databinding.EmailAuthDialogBinding;
import com.gartavio.android.utils.LanguageUtils;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.Period;

public class EmailAuthDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "EmailAuthDialogFragment";

    public EmailAuthDialogBinding binding;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Wall-clock time in milliseconds when the countdown ends; it is 0 once the countdown has
     * finished.
     */
    public long deadline = 0;

    @Nullable
    public EmailAuthDialogListener listener;
    private static final String bundleProviderEmail = "EMAIL";

    public void setEmailAuthDialogListener(@Nullable EmailAuthDialogListener mListener) {
        this.listener = mListener;
    }

    /**
     * The email travels in the arguments bundle, so it survives recreation of the fragment.
     */
    public static EmailAuthDialogFragment getInstance(@NonNull String email) {
        Bundle args = new Bundle();
        EmailAuthDialogFragment fragment = new EmailAuthDialogFragment();
        args.putString(bundleProviderEmail, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.Theme_Gartavio_DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_email_auth, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    @Override
    public void onDestroyView() {
        removeTimerCallbacks();

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        removeTimerCallbacks();

        super.onDismiss(dialog);
    }

    public final void initViews() {
        binding.ivClose.setOnClickListener(this);
        binding.btnSendAgain.setOnClickListener(this);

        binding.tvEmail.setText(getArguments().getString(bundleProviderEmail));

        updateSendAgainButton(false);

        startTimer();
    }

    public Runnable timerRunnable = new Runnable() {
        public void run() {
            String time = formatRemaining(deadline);

            if (binding.tvTimer != null)
                binding.tvTimer.setText(time);

            // The end is detected from the formatted text, so the loop stops on the first tick
            // whose seconds field reaches zero.
            if (time.equals("00:00")) {
                // Stop the timer and enable the send again button
                removeTimerCallbacks();
                updateSendAgainButton(true);
                deadline = 0;
            } else {
                // Reposts itself, so one pending callback drives the whole countdown.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public final String formatRemaining(long mDeadline) {
        // remaining is now minus deadline, which is negative while the deadline is ahead, and
        // Math.abs drops the sign. For example, 7,400 ms before the deadline remaining is -7400,
        // the period's seconds field is -7 and the text reads 00:07. The minutes field is always
        // printed as 00.
        long remaining = (new Date()).getTime() - mDeadline;
        Period period = new Period(remaining);

        return String.format(LanguageUtils.getConfigLocale(getContext()), "%02d:%02d",
                0, Math.abs(period.getSeconds()));
    }

    public final void confirmAndSend() {
        String email = getArguments().getString(bundleProviderEmail, "");
        // With no listener set, the dialog still dismisses. dismissAllowingStateLoss does not
        // throw if the state was already saved.
        if (listener != null) listener.onSend(email);

        dismissAllowingStateLoss();
    }

    public final void updateSendAgainButton(boolean isEnable) {
        binding.btnSendAgain.setAlpha(isEnable ? 1f : 0.5f);
        binding.btnSendAgain.setEnabled(isEnable);
    }

    public final void startTimer() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, 11);
        deadline = cal.getTime().getTime();

        // Removing first keeps a restart from running two countdown loops at once. The first tick
        // comes after 10 ms.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 10);
    }

    public final void removeTimerCallbacks() {
        handler.removeCallbacks(timerRunnable);
    }

    public interface EmailAuthDialogListener {
        void onSend(@NonNull String email);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendAgain: {
                confirmAndSend();
                break;
            }
            case R.id.ivClose: {
                dismissAllowingStateLoss();
                break;
            }
        }
    }
}
