/*
 * Shows a dialog with only an email field and a confirm button, used to send an email activation
 * request. onViewCreated wires the close and confirm clicks to this fragment, attaches a watcher
 * that revalidates the field on each edit, and prefills the field with the stored email; updateUI
 * has nothing to refresh. On confirm, the trimmed address is checked against the domain pattern,
 * and an address that fails is shown in an alert that can still send it. Sending cross-fades the
 * dialog with a progress bar until stopAnimation restores it.
 */
package com.gartavio.android.fragment.socials;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.databinding.ConfirmEmailSimpleDialogFragmentBinding;
import com.gartavio.android.framework.SimpleTextWatcher;

public class SocialConfirmEmailSimpleDialogFragment extends SocialDialogFragment
{
	/*******************************************************
	 * Private fields
	 *******************************************************/

	private ConfirmEmailSimpleDialogFragmentBinding binding;
	/**
	 * Attached in setupViews before the prefill, so it also runs once for the stored email.
	 */
	private SimpleTextWatcher emailWatcher = new SimpleTextWatcher()
	{
		@Override
		public void afterTextChanged(Editable s)
		{
			validateEmail(binding.edtEmail, binding.btnConfirmEmail);
		}
	};

	/*******************************************************
	 * Private methods
	 *******************************************************/

	/**
	 * Configure view components
	 */
	private void setupViews()
	{
		binding.ibClose.setOnClickListener(this);
		binding.btnConfirmEmail.setOnClickListener(this);
		binding.edtEmail.addTextChangedListener(emailWatcher);
		binding.edtEmail.setText(PreferenceManager.getInstance(getActivity()).getUserEmail());
		// Moves the cursor to the end of the prefilled text; for an empty email the position is 0.
		binding.edtEmail.setSelection(binding.edtEmail.getText().toString().length());

		String confirmEmailTitleMain = getString(R.string.confirm_email_dialog_title_main);
		String confirmEmailTitleSub = getString(R.string.confirm_email_dialog_title_sub);
		binding.tvConfirmationTitle.setText(getSpannableTitle(confirmEmailTitleMain, confirmEmailTitleSub));
	}

	/**
	 * Send request for email validation
	 */
	private void requestEmailActivation()
	{
		// Sends the trimmed text and then fades in the progress bar; both the direct confirm path
		// and the alert's positive button end here.
		String email = binding.edtEmail.getText().toString().trim();
		mRequestManager.execute(ApiRequest.activateEmailSecondary(email), mRequestListener);
		showAnimation();
	}

	/**
	 * Show dialog with invalid email address and actions for it
	 *
	 * @param email email address
	 */
	private void showInvalidEmailDialog(String email)
	{
		// Skips the alert when the activity is finishing.
		if (getActivity().isFinishing())
		{
			return;
		}

		new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
			.setMessage(getString(R.string.sign_up_valid_email, email))
			.setCancelable(true)
			.setNegativeButton(R.string.sign_up_edit_email, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			})
			.setPositiveButton(R.string.sign_up_correct_email, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					requestEmailActivation();
				}
			})
			.show();
	}

	/*******************************************************
	 * Override SocialDialogFragment methods
	 *******************************************************/

	@Override
	public void validateAndPerformEmailConfirmation()
	{
		String email = binding.edtEmail.getText().toString().trim();
		// find() passes if the pattern occurs anywhere in the trimmed text; otherwise the alert
		// shows the address with an edit option and a send-anyway option.
		if (!Const.EMAIL_DOMAIN_PATTERN.matcher(email).find())
		{
			showInvalidEmailDialog(email);
			return;
		}

		requestEmailActivation();
	}

	@Override
	public void updateUI()
	{
		// no-op
	}

	/**
	 * The 300 ms fades hide rlDialog behind pbConfirmation; stopAnimation calls the base version
	 * first and then reverses them.
	 */
	@Override
	public void showAnimation()
	{
		binding.rlDialog.animate().setDuration(300).alpha(0f);
		binding.pbConfirmation.animate().setDuration(300).alpha(1f);
	}

	@Override
	public void stopAnimation()
	{
		super.stopAnimation();
		binding.rlDialog.animate().setDuration(300).alpha(1f);
		binding.pbConfirmation.animate().setDuration(300).alpha(0f);
	}

	/*******************************************************
	 * Override Fragment methods
	 *******************************************************/

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_socials_confirm_email_simple, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setupViews();
		updateUI();
	}
}
