/*
 * Drives sign-in along two paths: an address typed or remembered is checked and sent to request a
 * mailed link, and a token is exchanged for an account. That token comes from a network's login or
 * from a link opened into this screen. Both requests report to the single requestListener, which
 * ends the loading state and then opens the e-mail dialog or hands the answer to onAuthFinished.
 * onAuthFinished routes to sign-up or Dispatch and closes this screen. Dialogs and the social
 * manager live in the fragment manager, so onCreate reattaches listeners to dialogs found by tag
 * before any first-launch step. showLoading disables every button while a request runs, so the
 * buttons cannot start a second one.
 */
package com.gartavio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.AppRouter;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.RestConst;
import com.gartavio.android.databinding.SingInActivityBinding;
import com.gartavio.android.extras.GartavioUnauthorizedActivity;
import com.gartavio.android.fragment.EmailAuthDialogFragment;
import com.gartavio.android.fragment.login.HelloDialogFragment;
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
import com.gartavio.android.interfaces.IOnSignWithSocial;

import java.util.List;

/**
 * Sign-in by e-mail link or by social network.
 * <ul>
 * <li>E-mail: oauth2/email mails a sign-in link (https://app.example/auth/email/&lt;token&gt;), which
 * opens this screen again and is exchanged at oauth2/token like a social token of network "email".</li>
 * <li>Social: the network's token is exchanged at oauth2/token, which also loads users/me.</li>
 * </ul>
 * The answer "not_found" leads to sign-up with the token; "successful" and "need_child" leave a
 * stored account, and Dispatch opens the main screen or, for an account without a child, the wizard.
 */
public class SignInActivity extends GartavioUnauthorizedActivity implements View.OnClickListener,
        IOnSignWithSocial, EmailAuthDialogFragment.EmailAuthDialogListener {

    /**
     * Filled by makeIntent only for a non-null address; when present, even empty, it suppresses
     * the welcome-back dialog on a first launch.
     */
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";

    /**
     * Passed to SocialNetworkHelper as the key of the social manager in this activity's fragment
     * manager.
     */
    private static final String SOCIAL_NETWORK_TAG = "SOCIAL_NETWORK_TAG";
    /**
     * Used both to add the welcome-back dialog and to find it again in onCreate after recreation.
     */
    private static final String HELLO_DIALOG_TAG = "HelloDialogFragment";

    /**
     * Set by onCreate before any listener, dialog or showLoading touches it.
     */
    public SingInActivityBinding binding;
    /**
     * Set by initSocialManager in onCreate; onSignWithSocial uses it without a null check.
     */
    public SocialNetworkManager socialManager;
    /**
     * Source of LAST_AUTH_EMAIL and LAST_USER_NAME, which choose the prefill and whether the
     * welcome-back dialog appears.
     */
    public PreferenceManager preferenceManager;

    /**
     * Handles both the link request and the token exchange, and is unregistered from
     * ApiRequestManager in onDestroy.
     */
    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle data) {
            showLoading(false);
            // Any other request type only clears the loading state.
            switch (request.getRequestType()) {
                case ApiRequest.REST_OAUTH2_EMAIL:
                    // The address is read back from the request itself; showEmailAuthDialog
                    // ignores null.
                    showEmailAuthDialog(request.getString("email"));
                    break;
                case ApiRequest.REST_AUTH:
                    // The token that was sent is read back from the request, so a not_found answer
                    // can pass it on to sign-up.
                    onAuthFinished(data, (AccessTokenObject) request.getParcelable("ACCESS_TOKEN_CLASS"));
                    break;
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            showLoading(false);
            // error_universal is passed as the default text for exceptions the resolver has no
            // text for.
            showError(ExceptionResolver.resolveText(exception, SignInActivity.this, R.string.error_universal));
        }
    };

    /**
     * The password is not used: there is no password sign-in; the argument is kept for
     * AppRouter.signIn(activity, email, password).
     */
    @NonNull
    public static Intent makeIntent(@NonNull Context ctx, @Nullable String email, @Nullable String password) {
        Intent intent = new Intent(ctx, SignInActivity.class);
        // A null address leaves the extra absent, which onCreate reads as no address given.
        if (email != null) {
            intent.putExtra(EXTRA_EMAIL, email);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: every later step and callback reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.ac_sign_in);
        preferenceManager = PreferenceManager.getInstance(this);

        binding.tvTitle.setText(R.string.sign_in_title);
        binding.btnSignInViaEmail.setOnClickListener(this);
        binding.btnSignViaFacebook.setOnClickListener(this);
        binding.btnSignViaVk.setOnClickListener(this);
        binding.btnSignViaSms.setOnClickListener(this);
        binding.tvSignUp.setOnClickListener(this);

        // Must come before any social button can be tapped, since onSignWithSocial dereferences
        // socialManager.
        initSocialManager();

        FragmentManager fm = getSupportFragmentManager();
        HelloDialogFragment helloDialog = (HelloDialogFragment) fm.findFragmentByTag(HELLO_DIALOG_TAG);
        // The restored dialog gets this new instance as its listener again, so its buttons reach
        // the live activity.
        if (helloDialog != null) helloDialog.setOnSignWithSocialListener(this);
        EmailAuthDialogFragment emailDialog = (EmailAuthDialogFragment) fm.findFragmentByTag(EmailAuthDialogFragment.TAG);
        if (emailDialog != null) emailDialog.setEmailAuthDialogListener(this);

        // The steps below run only on a first launch; a recreated screen keeps its field text and
        // must not resend the token or show the dialog twice.
        if (savedInstanceState != null) return;

        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        binding.edtEmail.setText(TextUtils.isEmpty(email) ? preferenceManager.getConstPrefValue(PreferenceManager.LAST_AUTH_EMAIL) : email);

        // A link's token wins over the welcome-back dialog and is exchanged as network "email".
        String emailToken = getEmailToken(getIntent().getData());
        if (emailToken != null) {
            signInWithToken(new AccessTokenObject(emailToken, "email"));
        } else if (email == null && preferenceManager.getConstPrefValue(PreferenceManager.LAST_USER_NAME) != null) {
            showHelloDialog();
        }
    }

    /**
     * The e-mail sign-in link reaches the open sign-in screen (singleTask), whose own intent keeps
     * the link saved under RESTORE_INTENT.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // getIntent() is not replaced here, so the token is read from the intent passed in.
        super.onNewIntent(intent);
        String emailToken = getEmailToken(intent.getData());
        if (emailToken != null) {
            signInWithToken(new AccessTokenObject(emailToken, "email"));
        }
    }

    @Override
    public void onDestroy() {
        ApiRequestManager.get().removeListener(requestListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The networks' login screens are started from this activity.
        if (socialManager != null) {
            // Each network kept in the manager gets the result it needs to finish its login and
            // call back.
            socialManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSignInViaEmail) {
            // Null text counts as empty, so signInWithEmail shows the required error.
            signInWithEmail(binding.edtEmail.getText() == null ? "" : binding.edtEmail.getText().toString().trim());
        } else if (id == R.id.btnSignViaFacebook) {
            onSignWithSocial(FacebookSocialNetwork.class);
        } else if (id == R.id.btnSignViaVk) {
            onSignWithSocial(VkSocialNetwork.class);
        } else if (id == R.id.btnSignViaSms) {
            onSignWithSocial(FirebaseSocialNetwork.class);
        } else if (id == R.id.tvSignUp) {
            // A null token opens the plain sign-up form with its own social buttons.
            AppRouter.signUp(this, null);
        }
    }

    /**
     * "Continue" in the welcome-back dialog for an e-mail user: a new link to the remembered address.
     */
    @Override
    public void onSignWithEmail() {
        String lastEmail = preferenceManager.getConstPrefValue(PreferenceManager.LAST_AUTH_EMAIL);
        // With no remembered address the field is focused for typing instead of sending.
        if (TextUtils.isEmpty(lastEmail)) {
            binding.edtEmail.requestFocus();
        } else {
            binding.edtEmail.setText(lastEmail);
            signInWithEmail(lastEmail);
        }
    }

    @Override
    public void onSignWithSocial(Class<? extends SocialNetwork> socialNetwork) {
        // A network the manager does not hold makes the tap do nothing.
        SocialNetwork network = socialManager.get(socialNetwork);
        if (network == null) return;

        network.requestAccessToken(this, new AccessTokenCallback() {
            @Override
            public void done(@Nullable AccessTokenObject object, @Nullable SocialNetworkException socialException) {
                // A token arriving while the screen closes starts nothing.
                if (isFinishing()) return;
                if (object != null) {
                    signInWithToken(object);
                } else if (socialException != null && !(socialException instanceof CancelSocialException)) {
                    showError(getString(R.string.error_universal));
                }
            }
        });
    }

    /**
     * "Send again" in the e-mail dialog.
     */
    @Override
    public void onSend(@NonNull String email) {
        // Resends without validating or storing the address again.
        sendEmailLink(email);
    }

    public final void signInWithEmail(@NonNull String email) {
        // Emptiness is checked first, so an empty field reads "required" rather than "incorrect".
        if (TextUtils.isEmpty(email)) {
            binding.edtEmailLayout.setError(getString(R.string.sign_up_email_required));
            return;
        }
        // The whole string must match EMAIL_PATTERN, and no part may match the invalid-domain
        // pattern (find, not matches).
        if (!Const.EMAIL_PATTERN.matcher(email).matches() || Const.EMAIL_INVALID_DOMAIN_PATTERN.matcher(email).find()) {
            binding.edtEmailLayout.setError(getString(R.string.sign_up_incorrect_email));
            return;
        }
        binding.edtEmailLayout.setError(null);

        // Stored before the request, so even a failed send leaves it for the next prefill and
        // welcome-back.
        preferenceManager.setConstPrefValue(PreferenceManager.LAST_AUTH_EMAIL, email);
        sendEmailLink(email);
    }

    public final void sendEmailLink(@NonNull String email) {
        // The buttons stay disabled until requestListener calls showLoading(false) on either
        // outcome.
        showLoading(true);
        ApiRequestManager.get().execute(ApiRequest.authEmail(email), requestListener);
    }

    public final void signInWithToken(@NonNull AccessTokenObject accessToken) {
        showLoading(true);
        ApiRequestManager.get().execute(ApiRequest.auth(accessToken), requestListener);
    }

    public final void onAuthFinished(@Nullable Bundle data, @Nullable AccessTokenObject accessToken) {
        // A missing bundle or status gives null, which is not "not_found" and so goes on to
        // Dispatch.
        String status = data != null ? data.getString("status") : null;

        if (RestConst.AUTH_NOT_FOUND.equals(status)) {
            // No account for this identity yet: sign up with the same token.
            AppRouter.signUp(this, accessToken);
            // This screen closes; sign-up's own sign-in link starts a fresh one.
            finish();
            return;
        }

        // "successful" stores a full account, "need_child" one that is not full; Dispatch opens
        // the main screen or the child wizard accordingly, then the saved link if any.
        Intent intent = new Intent(this, DispatchActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so back from Dispatch's screen does not
        // return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A link that arrived while signed out rides along for Dispatch to open afterwards.
        Intent restoreIntent = AppLinks.getRecoverableIntent(this);
        if (restoreIntent != null) {
            intent.putExtra(AppLinks.RESTORE_INTENT, restoreIntent);
        }
        startActivity(intent);
        finish();
    }

    public final void initSocialManager() {
        socialManager = SocialNetworkHelper.socialManagerInFragmentManager(getSupportFragmentManager(), SOCIAL_NETWORK_TAG);
    }

    public final void showHelloDialog() {
        HelloDialogFragment dialog = new HelloDialogFragment();
        dialog.setOnSignWithSocialListener(this);
        // commitAllowingStateLoss lets the dialog be added even after state is saved; such a
        // dialog is then not restored on recreation.
        getSupportFragmentManager().beginTransaction().add(dialog, HELLO_DIALOG_TAG).commitAllowingStateLoss();
    }

    public final void showEmailAuthDialog(@Nullable String email) {
        // A null address or a finishing screen gets no dialog.
        if (email == null || isFinishing()) return;
        EmailAuthDialogFragment dialog = EmailAuthDialogFragment.getInstance(email);
        dialog.setEmailAuthDialogListener(this);
        getSupportFragmentManager().beginTransaction().add(dialog, EmailAuthDialogFragment.TAG).commitAllowingStateLoss();
    }

    public final void showLoading(boolean loading) {
        // Every entry point is disabled together, including the sign-up link.
        binding.pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnSignInViaEmail.setEnabled(!loading);
        binding.btnSignViaFacebook.setEnabled(!loading);
        binding.btnSignViaVk.setEnabled(!loading);
        binding.btnSignViaSms.setEnabled(!loading);
        binding.tvSignUp.setEnabled(!loading);
    }

    public final void showError(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The token of an e-mail sign-in link https://app.example/auth/email/&lt;token&gt;, else null.
     */
    @Nullable
    public static String getEmailToken(@Nullable Uri data) {
        // Example: path /auth/email/abc gives segments [auth, email, abc] and returns "abc".
        // /auth/email has two segments and gives null. The host is not checked, and segments after
        // the third are ignored.
        if (data == null) return null;
        List<String> segments = data.getPathSegments();
        if (segments.size() > 2 && "auth".equals(segments.get(0)) && "email".equals(segments.get(1))
                && !TextUtils.isEmpty(segments.get(2))) {
            return segments.get(2);
        }
        return null;
    }
}
