/*
 * Lets a user type a six-digit invite code, checks it locally, and sends it to the API to be
 * tried. The mask formatter shapes the input and supplies the raw code to both validation and the
 * request. A positive id in the response opens a dialog to apply the code. Failures are shown as
 * text below the field, with specific wording for forbidden and not-found responses.
 */
package com.gartavio.android.activity.invitecode;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.azimolabs.maskformatter.MaskFormatter;
import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.databinding.EnterInviteCodeActivityBinding;
import com.gartavio.android.extras.GartavioUnauthorizedActivity;
import com.gartavio.android.fragment.invite.ApplyInviteCodeDialogFragment;

public class EnterInviteCodeActivity extends GartavioUnauthorizedActivity {
    public EnterInviteCodeActivityBinding binding;

    public MaskFormatter maskFormatter;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            submitInviteCode();
        }
    };

    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestException(@NonNull final Request request, @NonNull final OperationException e) {
            hideProgress();

            // The resolved text is the fallback. Forbidden is reported as an expired code and
            // not-found as an invalid code.
            String message = ExceptionResolver.resolveText(e, EnterInviteCodeActivity.this, R.string.error_universal);
            if (e instanceof ForbiddenException) {
                message = getString(R.string.enter_invite_code_expired);
            }else if(e instanceof NotFoundException) {
                message = getString(R.string.enter_invite_code_invalid);
            }
            showErrorText(message);
        }

        @Override
        public void onRequestFinished(@NonNull final Request request, @Nullable final Bundle resultData) {

            // A missing bundle or a missing "id" both give 0.
            final int childrenId = (resultData != null) ? resultData.getInt("id", 0) : 0;
            // Only a positive id hides the progress and opens the dialog. Any other result changes
            // nothing on screen.
            if (childrenId > 0) {
                hideProgress();

                final String inviteCode = resultData.getString("code");
                // The returned id is passed as the dialog's relativeId argument, together with the
                // code echoed back in the result.
                showApplyDialog(childrenId, inviteCode);
            }
        }
    };

    public final void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setElevation(0);
        actionBar.setTitle(R.string.enter_your_invite_code);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.ac_enter_invite_code);
        setupActionBar();

        // The mask has six digit slots, which matches the length-6 check in validateInput.
        maskFormatter = new MaskFormatter("9 9 9 9 9 9", binding.edtCode);

        binding.btnSignUp.setOnClickListener(clickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Up reports a cancelled result before finishing. The call to super is still made
            // afterwards.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_enter_invite_code);

        // Added here and removed in onStop, so repeated start and stop cycles never attach the
        // formatter twice.
        binding.edtCode.addTextChangedListener(maskFormatter);
        // Applies the mask to any text already in the field, such as restored text, which the
        // watcher would otherwise see only after the next edit.
        maskFormatter.afterTextChanged(binding.edtCode.getEditableText());
    }

    @Override
    public void onStop() {
        super.onStop();

        binding.edtCode.removeTextChangedListener(maskFormatter);
        ApiRequestManager.get().removeListener(requestListener);
    }

    public final void submitInviteCode() {
        if (!validateInput()) {
            return;
        }

        showProgress();

        // Validation has already required exactly six characters after trimming, so this is the
        // value that passed the check.
        final String inviteCode = maskFormatter.getRawTextValue().trim();
        final Request request = ApiRequest.inviteCodeTry(inviteCode);

        ApiRequestManager.get().execute(request, requestListener);
    }

    /**
     * A null argument clears and hides the error line. Any non-null string, even an empty one,
     * shows it.
     */
    public final void showErrorText(@Nullable final String errorText) {
        binding.tvErrorTitle.setText(errorText != null ? errorText : "");
        binding.tvErrorTitle.setVisibility(errorText == null ? View.GONE : View.VISIBLE);
    }

    public final void showApplyDialog(final int relativeId, final String inviteCode) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final ApplyInviteCodeDialogFragment fragment = ApplyInviteCodeDialogFragment.newInstance(relativeId, inviteCode);
        fragment.show(fragmentManager, "ACCEPT_CHILD_DIALOG");
    }

    public final void showProgress() {
        // The progress state is only cross-fades of the button and the wheel. Visibility is not
        // changed.
        binding.btnSignUp.animate().alpha(0.0f);
        binding.progressWheel.animate().alpha(1.0f);
    }

    public final void hideProgress() {
        binding.btnSignUp.animate().alpha(1.0f);
        binding.progressWheel.animate().alpha(0.0f);
    }

    public final boolean validateInput() {
        final String inviteCode = maskFormatter.getRawTextValue().trim();
        // For example, five entered digits give length 5, so the check fails and the invalid-code
        // message is shown.
        final boolean valid = !TextUtils.isEmpty(inviteCode) && inviteCode.length() == 6;

        if (valid) {
            showErrorText(null);
        } else {
            showErrorText(getString(R.string.enter_invite_code_invalid));
        }

        return valid;
    }
}
