/*
 * Shows a dialog with Facebook, VK and Firebase link buttons, and shows an icon for each network
 * the stored user account already has. onCreateView inflates the binding. onViewCreated then wires
 * the clicks to this fragment and fills the icons and button tags from preferences through
 * updateUI. The animation hooks cross-fade the content with a progress wheel, and email
 * confirmation does nothing here.
 */
package com.gartavio.android.fragment.socials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.databinding.SocialsAddDialogFragmentBinding;

import java.util.Set;

public class SocialAddDialogFragment extends SocialDialogFragment
{
	private SocialsAddDialogFragmentBinding binding;

	/**
	 * Configure view components
	 */
	private void setupViews()
	{
		// The close button and the three network buttons all send clicks to the inherited listener
		// on this fragment, and the network buttons carry the tags set in updateUI.
		binding.ibClose.setOnClickListener(this);
		binding.btnSocialFacebook.setOnClickListener(this);
		binding.btnSocialFirebase.setOnClickListener(this);
		binding.btnSocialVk.setOnClickListener(this);

		String titleMain = getString(R.string.confirm_email_dialog_link_socials_main);
		String titleSub = getString(R.string.confirm_email_dialog_link_socials_sub);
		binding.tvLinkSocialsInfo.setText(getSpannableTitle(titleMain, titleSub));
	}

	/*******************************************************
	 * Override methods
	 *******************************************************/

	@Override
	public void validateAndPerformEmailConfirmation()
	{
		// Do nothing
	}

	/**
	 * Fades the content out and the progress wheel in over 300 ms; stopAnimation runs the base
	 * behaviour first and then reverses both fades.
	 */
	@Override
	public void showAnimation()
	{
		binding.llRootView.animate().setDuration(300).alpha(0f);
		binding.progressWheel.animate().setDuration(300).alpha(1f);
	}

	@Override
	public void stopAnimation()
	{
		super.stopAnimation();
		binding.llRootView.animate().setDuration(300).alpha(1f);
		binding.progressWheel.animate().setDuration(300).alpha(0f);
	}

	@Override
	public void updateUI()
	{
		// The account's network set decides each icon: the VK button is keyed by "vkontakte" and
		// the Firebase button by "sms".
		Set<String> socialNetworks = PreferenceManager.getInstance(getActivity()).getUserAccount().getNetworks();
		boolean isFacebookEnabled = socialNetworks.contains("facebook");
		boolean isVkEnabled = socialNetworks.contains("vkontakte");
		boolean isFirebaseEnabled = socialNetworks.contains("sms");

		// For a set of {"facebook"}, only the Facebook icon shows, so the Facebook button gets tag
		// false below and the VK and Firebase buttons get true.
		binding.ivSocialFacebook.setVisibility(isFacebookEnabled ? View.VISIBLE : View.GONE);
		binding.ivSocialVk.setVisibility(isVkEnabled ? View.VISIBLE : View.GONE);
		binding.ivSocialFirebase.setVisibility(isFirebaseEnabled ? View.VISIBLE : View.GONE);

		// tag each button with whether its network is not linked yet
		binding.btnSocialFacebook.setTag(binding.ivSocialFacebook.getVisibility() == View.GONE);
		binding.btnSocialVk.setTag(binding.ivSocialVk.getVisibility() == View.GONE);
		binding.btnSocialFirebase.setTag(binding.ivSocialFirebase.getVisibility() == View.GONE);
	}

	/*******************************************************
	 * Lifecycle methods
	 *******************************************************/

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The binding must exist before onViewCreated, because both setupViews and updateUI read
		// it.
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_socials_add_socials, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// setupViews runs first so the listeners are in place before updateUI sets the icons and
		// tags.
		setupViews();
		updateUI();
	}
}
