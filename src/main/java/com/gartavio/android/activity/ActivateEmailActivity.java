/*
 * Confirms an e-mail address from a link. The code is taken from the intent's path and sent
 * through the shared request manager, and a loading picture shows until the outcome text replaces
 * it. showMessage is the only place that switches from loading to result. It also records the text
 * in message, which onSaveInstanceState stores, so a recreated screen shows the same outcome
 * instead of sending the code again.
 */
package com.gartavio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.databinding.ActivateEmailActivityBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;

import java.util.List;

/**
 * Opened by the link of the confirmation mail, https://app.example/activate_email/&lt;code&gt;:
 * sends the code to users/activate_email and shows the outcome with an OK button.
 */
public class ActivateEmailActivity extends GartavioAuthorizedActivity implements View.OnClickListener {

    /**
     * Bundle key for message. It is written even when message is null, which happens if the screen
     * is saved while the request is still running.
     */
    private static final String STATE_MESSAGE = "STATE_MESSAGE";

    public ActivateEmailActivityBinding binding;
    @Nullable
    public String message;

    /**
     * On success the stored account is marked verified and written back before the message is
     * shown, so later reads of the account see the confirmed address.
     */
    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle data) {
            PreferenceManager pm = PreferenceManager.getInstance(ActivateEmailActivity.this);
            UserAccount user = pm.getUserAccount();
            user.setIsEmailVerified(true);
            pm.updateUserAccount(user);

            showMessage(getString(R.string.email_auth_finish));
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // 404: the code is unknown or stale (the address changed since the mail was sent).
            showMessage(exception instanceof NotFoundException
                    ? getString(R.string.sign_in_email_email_auth_expired)
                    : ExceptionResolver.resolveText(exception, ActivateEmailActivity.this, R.string.error_universal));
        }
    };

    /**
     * A signed-in account is enough: the mail also reaches users who are still in the child wizard.
     */
    @Override
    public boolean checkAuth() {
        return PreferenceManager.getInstance(this).checkUserAccountIgnoreFull();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.ac_activate_email);
        binding.ivGartavioLogo.setImageResource(R.drawable.ic_logo_gartavio_gray);
        binding.ivPreload.setImageResource(R.drawable.img_giraffe_loading);
        binding.ibOk.setImageResource(R.drawable.ic_done);
        binding.ibOk.setOnClickListener(this);

        // A saved message means the outcome was already shown, so returning here keeps the code
        // from being sent twice. With no saved message, the code is sent again.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_MESSAGE) != null) {
            showMessage(savedInstanceState.getString(STATE_MESSAGE));
            return;
        }

        String code = getActivationCode(getIntent());
        // Without a usable code there is nothing to confirm, so the screen is left at once.
        if (code == null) {
            navigateToUpIfTaskRoot();
            return;
        }

        // The result layout stays hidden behind the loading picture until showMessage swaps them.
        binding.layoutActivate.setVisibility(View.INVISIBLE);
        binding.ivPreload.setVisibility(View.VISIBLE);
        ApiRequestManager.get().execute(ApiRequest.activateEmail(code), requestListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_MESSAGE, message);
    }

    @Override
    public void onDestroy() {
        // Detaches from the shared manager so a late answer is not delivered to this destroyed
        // instance.
        ApiRequestManager.get().removeListener(requestListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibOk) {
            navigateToUpIfTaskRoot();
        }
    }

    /**
     * May run from onCreateActivity or the listener. Either way, binding is already set because
     * onCreateActivity assigns it first.
     */
    public final void showMessage(@NonNull String text) {
        message = text;
        binding.ivPreload.setVisibility(View.GONE);
        binding.layoutActivate.setVisibility(View.VISIBLE);
        binding.tvEmailActivate.setText(text);
    }

    /**
     * The code of https://app.example/activate_email/&lt;code&gt;, else null.
     */
    @Nullable
    public static String getActivationCode(@Nullable Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null) return null;
        List<String> segments = data.getPathSegments();
        // indexOf takes the first match, so segments may come before it. For example,
        // [activate_email, abc] gives index 0 and returns "abc", while [activate_email] or an
        // empty next segment gives null.
        int index = segments.indexOf("activate_email");
        if (index >= 0 && index + 1 < segments.size() && !TextUtils.isEmpty(segments.get(index + 1))) {
            return segments.get(index + 1);
        }
        return null;
    }
}
