/*
 * Shows a dialog where the user confirms an email address or links Facebook, VK or Firebase
 * accounts, reflecting the stored account state. onViewCreated first runs setupViews, which
 * registers the click and text listeners and fills the field and titles. It then runs updateUI,
 * which shows icons for linked networks, tags the buttons and locks the email controls once the
 * address is verified. A confirm reaching validateAndPerformEmailConfirmation either sends the
 * activation request and fades in the progress bar, or first asks the user about an address that
 * fails the domain pattern.
 */
package com.gartavio.android.fragment.socials;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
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
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.databinding.SocialConfirmEmailDialogFragmentBinding;
import com.gartavio.android.framework.SimpleTextWatcher;

import java.util.Set;

public class SocialConfirmEmailDialogFragment extends SocialDialogFragment
{
	private SocialConfirmEmailDialogFragmentBinding binding;
	/**
	 * Re-runs validateEmail on every edit, including the setText calls in setupViews and updateUI,
	 * because it is attached before both of them.
	 */
	private SimpleTextWatcher emailWatcher = new SimpleTextWatcher()
	{
		@Override
		public void afterTextChanged(Editable s)
		{
			validateEmail(binding.edtEmail, binding.btnConfirmEmail);
		}
	};

	/**
	 * Configure view components
	 */
	private void setupViews()
	{
		binding.ibClose.setOnClickListener(this);
		binding.btnConfirmEmail.setOnClickListener(this);
		binding.btnSocialFacebook.setOnClickListener(this);
		binding.btnSocialFirebase.setOnClickListener(this);
		binding.btnSocialVk.setOnClickListener(this);

		binding.edtEmail.addTextChangedListener(emailWatcher);
		// The field is first filled with the stored user email and the cursor is moved to its end;
		// updateUI then replaces the text with the account's email.
		binding.edtEmail.setText(PreferenceManager.getInstance(getActivity()).getUserEmail());
		binding.edtEmail.setSelection(binding.edtEmail.getText().toString().length());

		String confirmEmailTitleMain = getString(R.string.confirm_email_dialog_title_main);
		String confirmEmailTitleSub = getString(R.string.confirm_email_dialog_title_sub);
		binding.tvConfirmationTitle.setText(getSpannableTitle(confirmEmailTitleMain, confirmEmailTitleSub));

		// Unlike the title above, the socials info is joined with a single space as plain text
		// rather than built through getSpannableTitle.
		SpannableStringBuilder sb = new SpannableStringBuilder();
		String linkSocialsTitleMain = getString(R.string.confirm_email_dialog_link_socials_main);
		String linkSocialsTitleSub = getString(R.string.confirm_email_dialog_link_socials_sub);
		sb.append(linkSocialsTitleMain);
		sb.append(" ");
		sb.append(linkSocialsTitleSub);
		binding.tvLinkSocialsInfo.setText(sb);
	}

	/**
	 * Send request for email validation
	 */
	private void requestEmailActivation()
	{
		// The text is trimmed before sending, so leading or trailing spaces never reach the
		// request; the progress fade starts as soon as the request is handed to the request
		// manager.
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
		// No alert is built for an activity that is finishing.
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
				// The positive button sends the address anyway, without checking the pattern
				// again.
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					requestEmailActivation();
				}
			})
			.show();
	}

	/*******************************************************
	 * Override methods
	 *******************************************************/

	@Override
	public void validateAndPerformEmailConfirmation()
	{
		String email = binding.edtEmail.getText().toString().trim();
		// find() accepts a match anywhere in the trimmed text, not only a whole-string match; when
		// nothing matches, the user is asked before anything is sent.
		if (!Const.EMAIL_DOMAIN_PATTERN.matcher(email).find())
		{
			showInvalidEmailDialog(email);
			return;
		}

		requestEmailActivation();
	}

	@Override
	public void showAnimation()
	{
		binding.llDialog.animate().setDuration(300).alpha(0f);
		binding.pbConfirmation.animate().setDuration(300).alpha(1f);
	}

	@Override
	public void stopAnimation()
	{
		super.stopAnimation();
		binding.llDialog.animate().setDuration(300).alpha(1f);
		binding.pbConfirmation.animate().setDuration(300).alpha(0f);
	}

	@Override
	public void updateUI()
	{
		UserAccount userAccount = PreferenceManager.getInstance(getActivity()).getUserAccount();
		Set<String> socialNetworks = userAccount.getNetworks();
		boolean isFacebookEnabled = socialNetworks.contains("facebook");
		boolean isVkEnabled = socialNetworks.contains("vkontakte");
		boolean isFirebaseEnabled = socialNetworks.contains("sms");
		String email = userAccount.getEmail();
		boolean isEmailVerified = userAccount.isEmailVerified();

		binding.ivSocialFacebook.setVisibility(isFacebookEnabled ? View.VISIBLE : View.GONE);
		binding.ivSocialVk.setVisibility(isVkEnabled ? View.VISIBLE : View.GONE);
		binding.ivSocialFirebase.setVisibility(isFirebaseEnabled ? View.VISIBLE : View.GONE);

		// tag each button with whether its network is not linked yet
		binding.btnSocialFacebook.setTag(binding.ivSocialFacebook.getVisibility() == View.GONE);
		binding.btnSocialVk.setTag(binding.ivSocialVk.getVisibility() == View.GONE);
		binding.btnSocialFirebase.setTag(binding.ivSocialFirebase.getVisibility() == View.GONE);

		// Setting the text fires emailWatcher, so the enabled state set on the button just after
		// it is the one that stands. A verified address locks the field and the button with the
		// gray background, and an unverified one leaves both enabled with the green background.
		binding.edtEmail.setText(email);
		binding.edtEmail.setEnabled(!isEmailVerified);
		binding.btnConfirmEmail.setEnabled(!isEmailVerified);
		binding.btnConfirmEmail.setBackgroundResource(isEmailVerified ? R.drawable.btn_auth_gray : R.drawable.btn_auth_green);
	}

	/*******************************************************
	 * Lifecycle methods
	 *******************************************************/

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_socials_confirm_email, container, false);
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
