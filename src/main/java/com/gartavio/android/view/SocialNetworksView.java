/*
 * Shows which sign-in networks the user has linked, as three rows whose header color, icon and
 * button reflect whether the key "facebook", "vkontakte" or "sms" is in the account's network set
 * from PreferenceManager. initView wires the row clicks and loads the set once.
 * refreshNetworksList re-reads the set, and manageNetworkList adds or removes a key before
 * redrawing. A row tap reports the network class, its key and an add flag, which is true when that
 * row's button is hidden. socialCount holds the size of the last set drawn.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.databinding.SocialNetworksViewBinding;
import com.gartavio.android.framework.social.SocialNetwork;
import com.gartavio.android.framework.social.networks.FacebookSocialNetwork;
import com.gartavio.android.framework.social.networks.FirebaseSocialNetwork;
import com.gartavio.android.framework.social.networks.VkSocialNetwork;

import java.util.Set;

public class SocialNetworksView extends FrameLayout implements View.OnClickListener {
	public OnSocialClickListener socialClickListener;
	public SocialNetworksViewBinding binding;
	public int socialCount;

	public SocialNetworksView(Context context) {
		super(context);
		initView();
	}

	public SocialNetworksView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SocialNetworksView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public SocialNetworksView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	public int getSocialCount() {
		return socialCount;
	}

	public final void initView() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.social_networks_view, this, true);
		// In the layout editor this returns before wiring listeners and before reading
		// PreferenceManager.
		if (isInEditMode()) {
			return;
		}

		binding.vkLayout.setOnClickListener(this);
		binding.facebookLayout.setOnClickListener(this);
		binding.firebaseLayout.setOnClickListener(this);

		refreshNetworksList();
	}

	@ColorInt
	public final int resolveColor(@ColorRes int colorId) {
		return ContextCompat.getColor(getContext(), colorId);
	}

	public final void updateNetworkButtons(Set<String> networks) {
		// With an empty set every button is hidden and each row is drawn as not linked.
		socialCount = networks.size();
		if (networks.size() == 0) {
			binding.btnFacebook.setVisibility(GONE);
			binding.btnVk.setVisibility(GONE);
			binding.btnFirebase.setVisibility(GONE);
			binding.tvFacebookHeader.setTextColor(resolveColor(R.color.deep_gray_text_settings));
			binding.ivFacebook.setImageResource(R.drawable.ic_facebook_social);
			binding.tvVkHeader.setTextColor(resolveColor(R.color.deep_gray_text_settings));
			binding.ivVk.setImageResource(R.drawable.ic_vk_social);
			binding.tvDigitsHeader.setTextColor(resolveColor(R.color.deep_gray_text_settings));
			binding.ivDigits.setImageResource(R.drawable.ic_phone_social);
		} else {
			// Each key is checked independently, so any mix of the three can be shown as linked.
			if (networks.contains("facebook")) {
				binding.btnFacebook.setVisibility(VISIBLE);
				binding.tvFacebookHeader.setTextColor(resolveColor(R.color.cerulean_background));
				binding.ivFacebook.setImageResource(R.drawable.ic_facebook_social_added);
			} else {
				binding.btnFacebook.setVisibility(GONE);
				binding.tvFacebookHeader.setTextColor(resolveColor(R.color.deep_gray_text_settings));
				binding.ivFacebook.setImageResource(R.drawable.ic_facebook_social);
			}

			if (networks.contains("vkontakte")) {
				binding.btnVk.setVisibility(VISIBLE);
				binding.tvVkHeader.setTextColor(resolveColor(R.color.cerulean_background));
				binding.ivVk.setImageResource(R.drawable.ic_vk_social_added);
			} else {
				binding.btnVk.setVisibility(GONE);
				binding.tvVkHeader.setTextColor(resolveColor(R.color.deep_gray_text_settings));
				binding.ivVk.setImageResource(R.drawable.ic_vk_social);
			}

			if (networks.contains("sms")) {
				binding.btnFirebase.setVisibility(VISIBLE);
				binding.tvDigitsHeader.setTextColor(resolveColor(R.color.cerulean_background));
				binding.ivDigits.setImageResource(R.drawable.ic_phone_social_added);
			} else {
				binding.btnFirebase.setVisibility(GONE);
				binding.tvDigitsHeader.setTextColor(resolveColor(R.color.deep_gray_text_settings));
				binding.ivDigits.setImageResource(R.drawable.ic_phone_social);
			}
		}
	}

	public void manageNetworkList(boolean add, String network) {

		// The account's set is changed directly and then redrawn. Adding a key already present or
		// removing one that is absent leaves it unchanged, but the buttons are still redrawn.
		final Set<String> userNetworks = PreferenceManager.getInstance(getContext()).getUserAccount().getNetworks();

		if (add) {
			userNetworks.add(network);
		} else {
			userNetworks.remove(network);
		}
		updateNetworkButtons(userNetworks);
	}

	@Override
	public void onClick(View view) {
		// Without a listener, row taps do nothing.
		if (socialClickListener == null) {
			return;
		}

		switch (view.getId()) {
			case R.id.facebookLayout:
				// The add flag comes from the button's visibility, so it reflects the last
				// updateNetworkButtons call rather than a fresh read of preferences.
				socialClickListener.onSocialClick(FacebookSocialNetwork.class, "facebook", binding.btnFacebook.getVisibility() == GONE);
				break;
			case R.id.vkLayout:
				socialClickListener.onSocialClick(VkSocialNetwork.class, "vkontakte", binding.btnVk.getVisibility() == GONE);
				break;
			case R.id.firebaseLayout:
				socialClickListener.onSocialClick(FirebaseSocialNetwork.class, "sms", binding.btnFirebase.getVisibility() == GONE);
				break;
		}
	}

	public void refreshNetworksList() {
		updateNetworkButtons(PreferenceManager.getInstance(getContext()).getUserAccount().getNetworks());
	}

	public void setOnSocialClickListener(OnSocialClickListener socialClickListener) {
		this.socialClickListener = socialClickListener;
	}

	public interface OnSocialClickListener {

		void onSocialClick(Class<? extends SocialNetwork> item, @Nullable String network, boolean add);
	}
}
