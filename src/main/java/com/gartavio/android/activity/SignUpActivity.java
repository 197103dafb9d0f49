/*
 * Collects a form or a network's token and sends one users/create request through requestListener.
 * On success the listener clears the task and opens Dispatch; on failure showError turns the
 * exception into a field error or a toast. The accessToken extra, read once in onCreate, shapes
 * the screen: with it the social section is hidden, and the e-mail field too for an "email" token.
 * In that case the social manager is never created and socialManager stays null. The form checks
 * the name, then the e-mail only while its field is visible, then the rules, and may ask to
 * confirm an unusual domain. createAccount then rereads the fields rather than taking the checked
 * values.
 */
package com.gartavio.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.AppRouter;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.EmailIncorrectException;
import com.gartavio.android.api.exceptions.EmailUniqueException;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.databinding.SingUpActivityBinding;
import com.gartavio.android.extras.GartavioUnauthorizedActivity;
import com.gartavio.android.framework.AppLinks;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.SocialNetwork;
import com.gartavio.android.framework.social.SocialNetworkHelper;
import com.gartavio.android.framework.social.SocialNetworkManager;
import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.exceptions.CancelSocialException;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;
import com.gartavio.android.framework.social.networks.FacebookSocialNetwork;
import com.gartavio.android.framework.social.networks.FirebaseSocialNetwork;
import com.gartavio.android.framework.social.networks.VkSocialNetwork;

/**
 * Creates an account (users/create), then hands over to Dispatch, which opens the child wizard
 * for the new, not yet full account.
 * <ul>
 * <li>Without a token: names and e-mail (grant "email"), or one tap on a social network, which
 * creates the account from that network's identity.</li>
 * <li>With the token of an identity that sign-in did not find: names (and e-mail, unless the token
 * is an e-mail sign-in token, which carries its address) for that identity.</li>
 * </ul>
 * The rules must be accepted either way.
 */
public class SignUpActivity extends GartavioUnauthorizedActivity implements View.OnClickListener {

    /**
     * Left out by makeIntent for a null token; getParcelableExtra then gives null.
     */
    public static final String EXTRA_ACCESS_TOKEN = "EXTRA_ACCESS_TOKEN";

    /**
     * The key of this activity's own social manager in its fragment manager.
     */
    private static final String SOCIAL_NETWORK_TAG = "SOCIAL_NETWORK_TAG";

    /**
     * Set first in onCreate; showLoading, the dialogs and every check read it.
     */
    public SingUpActivityBinding binding;
    @Nullable
    public AccessTokenObject accessToken;
    @Nullable
    public SocialNetworkManager socialManager;

    /**
     * Shared by form and one-tap creation; any finished request counts as success and its data is
     * not read.
     */
    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle data) {
            showLoading(false);
            // The account is stored with its tokens and is_full = false.
            Intent intent = new Intent(SignUpActivity.this, DispatchActivity.class);
            // Clears the task so back cannot return to sign-up or sign-in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // A link saved while signed out is passed on for Dispatch to open.
            Intent restoreIntent = AppLinks.getRecoverableIntent(SignUpActivity.this);
            if (restoreIntent != null) {
                intent.putExtra(AppLinks.RESTORE_INTENT, restoreIntent);
            }
            startActivity(intent);
            finish();
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            showLoading(false);
            // showError decides between a field error and a toast.
            showError(exception);
        }
    };

    @NonNull
    public static Intent makeIntent(@NonNull Context ctx, @Nullable AccessTokenObject accessToken) {
        Intent intent = new Intent(ctx, SignUpActivity.class);
        if (accessToken != null) {
            intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.ac_sign_up);
        // Null selects the token-less layout with the social buttons.
        accessToken = getIntent().getParcelableExtra(EXTRA_ACCESS_TOKEN);

        binding.tvTitle.setText(R.string.sign_up_title);
        // Html.fromHtml turns the markup into spans, and LinkMovementMethod makes its links
        // tappable.
        binding.tvAcceptRules.setText(Html.fromHtml(getString(R.string.sign_up_accept_rules)));
        binding.tvAcceptRules.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnSignUp.setOnClickListener(this);
        binding.tvSignIn.setOnClickListener(this);

        if (accessToken != null) {
            // The identity is already chosen.
            binding.layoutSocialTitle.setVisibility(View.GONE);
            binding.layoutSocials.setVisibility(View.GONE);
            // With the e-mail field hidden, onSignUpClicked skips the address check and
            // createAccount sends no address.
            if ("email".equals(accessToken.getSocialNetwork())) {
                binding.edtEmailLayout.setVisibility(View.GONE);
            }
        } else {
            // Only here do the social buttons get a listener, so with a token they stay hidden and
            // inert.
            binding.btnSignViaFacebook.setOnClickListener(this);
            binding.btnSignViaVk.setOnClickListener(this);
            binding.btnSignViaSms.setOnClickListener(this);
            initSocialManager();
        }
    }

    @Override
    public void onDestroy() {
        // Stops requestListener from being called on this destroyed activity.
        ApiRequestManager.get().removeListener(requestListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only set in the token-less layout, where the network logins start.
        if (socialManager != null) {
            socialManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSignUp) {
            onSignUpClicked();
        } else if (id == R.id.tvSignIn) {
            // Opens sign-in and closes this screen.
            AppRouter.signIn(this);
            finish();
        } else if (id == R.id.btnSignViaFacebook) {
            signUpWithSocial(FacebookSocialNetwork.class);
        } else if (id == R.id.btnSignViaVk) {
            signUpWithSocial(VkSocialNetwork.class);
        } else if (id == R.id.btnSignViaSms) {
            signUpWithSocial(FirebaseSocialNetwork.class);
        }
    }

    public final void onSignUpClicked() {
        // Fields are trimmed, and null text reads as "".
        final String firstName = getText(binding.edtFirstName);
        final String email = getText(binding.edtEmail);
        // The field's visibility stands for whether the form asks for an address.
        final boolean emailShown = binding.edtEmailLayout.getVisibility() == View.VISIBLE;

        // Name and e-mail are both checked before returning, so each shows its error at once. The
        // rules toast appears only once they pass, since || stops at !valid.
        boolean valid = true;
        if (TextUtils.isEmpty(firstName)) {
            binding.edtFirstNameLayout.setError(getString(R.string.sign_up_first_name_required));
            valid = false;
        } else {
            binding.edtFirstNameLayout.setError(null);
        }

        if (emailShown) {
            // An e-mail account needs the address; with a network's identity it is optional.
            if (TextUtils.isEmpty(email) && accessToken == null) {
                binding.edtEmailLayout.setError(getString(R.string.sign_up_email_required));
                valid = false;
            } else if (!TextUtils.isEmpty(email) && (!Const.EMAIL_PATTERN.matcher(email).matches()
                    || Const.EMAIL_INVALID_DOMAIN_PATTERN.matcher(email).find())) {
                binding.edtEmailLayout.setError(getString(R.string.sign_up_incorrect_email));
                valid = false;
            } else {
                binding.edtEmailLayout.setError(null);
            }
        }

        if (!valid || !checkRulesAccepted()) return;

        // An address at an unusual domain is confirmed first.
        if (emailShown && !TextUtils.isEmpty(email) && !Const.EMAIL_DOMAIN_PATTERN.matcher(email).find()) {
            showConfirmEmailDialog(email);
        } else {
            createAccount();
        }
    }

    public final boolean checkRulesAccepted() {
        // Both sign-up paths stop here until the rules box is ticked.
        if (!binding.cbRules.isChecked()) {
            Toast.makeText(this, R.string.sign_up_rules_required, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public final void showConfirmEmailDialog(@NonNull String email) {
        // Cancelable, so back or a tap outside closes it without creating anything.
        new AlertDialog.Builder(this, R.style.ThemeAppDialog)
                .setMessage(getString(R.string.sign_up_valid_email, email))
                .setCancelable(true)
                .setNegativeButton(R.string.sign_up_edit_email, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        binding.edtEmail.requestFocus();
                    }
                })
                .setPositiveButton(R.string.sign_up_correct_email, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming keeps the address as typed and creates the account.
                        createAccount();
                    }
                })
                .show();
    }

    public final void createAccount() {
        // A hidden field gives null, and a visible blank one also becomes null below; a token
        // alone then identifies the account.
        String email = binding.edtEmailLayout.getVisibility() == View.VISIBLE ? getText(binding.edtEmail) : null;
        showLoading(true);
        ApiRequestManager.get().execute(
                ApiRequest.userCreate(getText(binding.edtFirstName), getText(binding.edtLastName),
                        TextUtils.isEmpty(email) ? null : email, accessToken),
                requestListener);
    }

    /**
     * One tap: the account is created from the network's identity alone.
     */
    public final void signUpWithSocial(@NonNull Class<? extends SocialNetwork> socialClass) {
        // The rules come first; a missing manager or network makes the tap do nothing.
        if (socialManager == null || !checkRulesAccepted()) return;
        SocialNetwork network = socialManager.get(socialClass);
        if (network == null) return;

        network.requestAccessToken(this, new AccessTokenCallback() {
            @Override
            public void done(@Nullable AccessTokenObject object, @Nullable SocialNetworkException socialException) {
                // A token arriving while the screen closes starts nothing.
                if (isFinishing()) return;
                if (object != null) {
                    showLoading(true);
                    // Sends only the token, without names or address.
                    ApiRequestManager.get().execute(ApiRequest.userCreate(object), requestListener);
                } else if (socialException != null && !(socialException instanceof CancelSocialException)) {
                    // A user's cancel shows nothing; any other failure shows a generic toast.
                    Toast.makeText(SignUpActivity.this, R.string.error_universal, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public final void showError(@NonNull OperationException exception) {
        // The resolved text is the default for every case below.
        String message = ExceptionResolver.resolveText(exception, this, R.string.error_universal);

        // E-mail errors land on the field when it is shown; with the field hidden they fall
        // through to a toast.
        if ((exception instanceof EmailUniqueException || exception instanceof EmailIncorrectException)
                && binding.edtEmailLayout.getVisibility() == View.VISIBLE) {
            binding.edtEmailLayout.setError(message);
            return;
        }
        if (exception instanceof ForbiddenException) {
            // The network's identity already has an account.
            message = getString(R.string.error_account_is_already_in_use);
        } else if (exception instanceof NotFoundException && accessToken != null
                && "email".equals(accessToken.getSocialNetwork())) {
            // The e-mail sign-in token is unknown or expired.
            message = getString(R.string.sign_in_email_email_auth_expired);
        }
        // Shown for every exception not placed on the e-mail field.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final void initSocialManager() {
        // Called only in the token-less layout, so socialManager stays null otherwise.
        socialManager = SocialNetworkHelper.socialManagerInFragmentManager(getSupportFragmentManager(), SOCIAL_NETWORK_TAG);
    }

    public final void showLoading(boolean loading) {
        binding.pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The social buttons are disabled too, even when hidden.
        binding.btnSignUp.setEnabled(!loading);
        binding.btnSignViaFacebook.setEnabled(!loading);
        binding.btnSignViaVk.setEnabled(!loading);
        binding.btnSignViaSms.setEnabled(!loading);
        binding.tvSignIn.setEnabled(!loading);
    }

    @NonNull
    private static String getText(@NonNull EditText editText) {
        // Null text reads as "", so the emptiness checks treat it as blank.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
