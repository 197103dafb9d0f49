/*
 * Greets a returning user with the last signed-in account, reading its name, gender, avatar URL
 * and sign-in method from constant preferences. The sign-in method chooses both the badge icon and
 * the avatar border colour, and the same stored value later routes the continue click to the
 * matching sign-in on the listener. Every click dismisses the dialog; only the btn_continue view
 * can also trigger sign-in.
 */
package com.gartavio.android.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.databinding.HelloDialogFragmentBinding;
import com.gartavio.android.framework.social.networks.FacebookSocialNetwork;
import com.gartavio.android.framework.social.networks.FirebaseSocialNetwork;
import com.gartavio.android.framework.social.networks.VkSocialNetwork;
import com.gartavio.android.interfaces.IOnSignWithSocial;
import com.gartavio.android.utils.ImageUtils;

public class HelloDialogFragment extends DialogFragment implements View.OnClickListener {

    private HelloDialogFragmentBinding binding;

    private PreferenceManager preferenceManager;

    /**
     * Set by the caller through setOnSignWithSocialListener; while it is null, clicks only dismiss
     * the dialog.
     */
    private IOnSignWithSocial mListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupStatusBar();
    }

    @Override
    public void onClick(View v) {
        String lastSocial = preferenceManager.getConstPrefValue("last_user_social");

        // Both buttons share this handler, but only btn_continue signs in; btnContinue2, or a
        // missing stored method, just closes the dialog.
        if (mListener != null && lastSocial != null && v.getId() == R.id.btn_continue) {
            switch (lastSocial) {
                case "facebook":
                    mListener.onSignWithSocial(FacebookSocialNetwork.class);
                    break;
                case "sms":
                    mListener.onSignWithSocial(FirebaseSocialNetwork.class);
                    break;
                case "vkontakte":
                    mListener.onSignWithSocial(VkSocialNetwork.class);
                    break;
                // Any stored value other than the three known keys, for example "email", goes to
                // email sign-in.
                default:
                    mListener.onSignWithEmail();
                    break;
            }
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Gartavio_DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_hello_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before bindLastUser and before the click listeners are attached, since both
        // read preferences through it.
        preferenceManager = PreferenceManager.getInstance(getActivity());
        bindLastUser();
    }

    public void setOnSignWithSocialListener(IOnSignWithSocial l) {
        mListener = l;
    }

    private void bindLastUser() {
        binding.tvUsername.setText(preferenceManager.getConstPrefValue("last_user_name"));

        int avatarResId = ImageUtils.getAvatarResource(
                preferenceManager.getConstPrefValue("last_user_gender"));

        String url = preferenceManager.getConstPrefValue("last_user_avatar");

        // The avatar resource picked from the stored gender serves as both the background and the
        // fallback image shown until the URL loads.
        binding.rivAvatar.setBackground(ImageUtils.getBackgroundRes(getContext(), avatarResId));
        binding.rivAvatar.setUri(url, avatarResId);

        binding.btnContinue.setOnClickListener(this);
        binding.btnContinue2.setOnClickListener(this);

        bindLastSocial();
    }

    private void bindLastSocial() {
        String lastSocial = preferenceManager.getConstPrefValue("last_user_social");
        // With no stored method the badge is hidden and the border background is left unchanged.
        if (lastSocial == null) {
            binding.rivSocial.setVisibility(View.INVISIBLE);
            return;
        }

        int iconResId;
        int backgroundResId;

        switch (lastSocial) {
            case "sms":
                backgroundResId = R.color.green_background;
                iconResId = R.drawable.ic_phone_social_white;
                break;
            case "facebook":
                iconResId = R.drawable.ic_facebook_social_white;
                backgroundResId = R.color.chambray_background_social;
                break;
            case "vkontakte":
                iconResId = R.drawable.ic_vk_social_white;
                backgroundResId = R.color.deep_blue_background_social;
                break;
            // Unknown methods get the email icon, matching the email fallback in onClick.
            default:
                iconResId = R.drawable.ic_email_social_white;
                backgroundResId = R.color.cerulean_background;
                break;
        }

        binding.rivSocial.setVisibility(View.VISIBLE);
        binding.rivSocial.setPlaceholderImage(iconResId);
        binding.ivAvatarBorder.setBackgroundId(backgroundResId);
    }

    private void setupStatusBar() {
        // By onActivityCreated the dialog and its window already exist, so getDialog() has a
        // window to change.
        Window window = getDialog().getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.silver));
    }
}
