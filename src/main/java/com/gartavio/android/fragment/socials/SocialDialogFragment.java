/*
 * Shows a dialog that offers to attach or detach social network logins or to confirm an e-mail;
 * subclasses supply the animation, the layout refresh and the confirmation step. getInstance reads
 * the stored account and a private preference file to decide whether a dialog is due and which
 * subclass to build, and records when one is shown. Clicks go through onClick to
 * socialButtonHandler, which gets an access token and sends an attach request, or sends a detach
 * request. mRequestListener then re-reads networkCount and redraws. One Handler runs
 * stopAnimationTask after a delay, so each posted stop also caps how long the animation runs;
 * onDetach removes both the task and the listener.
 */
package com.gartavio.android.fragment.socials;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.SocialNetwork;
import com.gartavio.android.framework.social.SocialNetworkManager;
import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;
import com.gartavio.android.framework.social.networks.FacebookSocialNetwork;
import com.gartavio.android.framework.social.networks.FirebaseSocialNetwork;
import com.gartavio.android.framework.social.networks.VkSocialNetwork;

public abstract class SocialDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the host to hear that the secondary e-mail activation request finished; it is
     * called just before the dialog dismisses itself.
     */
    public interface OnEmailConfirmListener {
        void onEmailConfirmed();
    }

    /**
     * Number of networks on the stored user account, read in onCreate and after each attach or
     * detach; socialButtonHandler sends a detach only while this is above 1, so the last network
     * cannot be removed here.
     */
    public int networkCount = 0;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, so the stop
     * task runs on that thread.
     */
    public Handler handler = new Handler();
    public ApiRequestManager mRequestManager;
    public OnEmailConfirmListener emailConfirmListener;
    /**
     * Must be set through setSocialNetworkManager before attaching; while it is null an attach
     * press does nothing at all.
     */
    public SocialNetworkManager mSocialNetworkManager;
    /**
     * Posted by postStopAnimation; it calls the overridable stopAnimation, whose base version also
     * removes any other pending copies of this task.
     */
    public Runnable stopAnimationTask = new Runnable() {
        @Override
        public void run() {
            stopAnimation();
        }
    };
    /**
     * Shared by every request this dialog sends; it is removed from mRequestManager in onDetach.
     */
    public ApiRequestListener mRequestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            super.onRequestFinished(request, resultData);
            // Attaching and detaching a network share one branch: both re-read the network count,
            // redraw and stop the animation a second later. The secondary e-mail activation ends
            // the dialog.
            switch(request.getRequestType()) {
                case ApiRequest.REST_NETWORKS_ATTACH: {
                    // no break here
                }
                case ApiRequest.REST_NETWORKS_DETACH: {
                    loadNetworkCount();
                    updateUI();
                    postStopAnimation(1000);
                    break;
                }
                case ApiRequest.REST_ACTIVATE_EMAIL_SECONDARY: {
                    if (emailConfirmListener != null) {
                        emailConfirmListener.onEmailConfirmed();
                    }
                    dismissAllowingStateLoss();
                }
            }
        }

        // Any failed request stops the animation a second later and shows the resolved error text
        // as a long toast, with R.string.error_universal passed as the default text.
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            postStopAnimation(1000);
            String message = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
            showToast(message);
        }
    };

    /**
     * Returns null when the dialog is not due or when neither e-mail case applies. Only a non-null
     * result is recorded as shown, so a null outcome does not start the seven-day wait.
     */
    public static SocialDialogFragment getInstance(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_gartavio_social_dialog", Context.MODE_PRIVATE);
        PreferenceManager pm = PreferenceManager.getInstance(context);

        if (!isCanShow(preferences))
            return null;

        SocialDialogFragment fragment = null;
        // The confirmation case is tested first; the two conditions exclude each other through
        // isOnlyEmailAttached.
        if (needsEmailConfirmation(pm))
            fragment = new SocialConfirmEmailSimpleDialogFragment();
        else if (isEmailAttachedAndVerified(pm))
            fragment = new SocialAddDialogFragment();

        if (fragment != null)
            markAsShown(preferences);

        return fragment;
    }

    /**
     * True only when e-mail is the sole attached login and the stored account marks it verified;
     * such users get SocialAddDialogFragment to add a network.
     */
    public static boolean isEmailAttachedAndVerified(PreferenceManager pm) {
        return pm.isOnlyEmailAttached() && pm.getUserAccount().isEmailVerified();
    }

    /**
     * True when the account has more than just an e-mail login and either holds an empty e-mail or
     * an unverified one.
     */
    public static boolean needsEmailConfirmation(PreferenceManager pm) {
        UserAccount userAccount = pm.getUserAccount();
        return !pm.isOnlyEmailAttached() && (userAccount.getEmail().isEmpty() || !userAccount.isEmailVerified());
    }

    public static boolean isCanShow(SharedPreferences preferences) {
        // on the first launch the dialog can be shown, remember the launch
        boolean isFirstLaunch = preferences.getBoolean("pref_gartavio_social_dialog.first_launch", true);
        if (isFirstLaunch) {
            markAsLaunched(preferences);
            return true;
        }

        // If no shown time was stored, the default is zero. That counts as long past, so the
        // dialog may appear until markAsShown has run; after that a week must go by.
        long restrictTime = preferences.getLong("pref_gartavio_social_dialog.restrict_time", 0L);

        // Whole days since the last showing, truncated by integer division (86400000 ms per day):
        // shown at noon, six days and 23 hours later this gives 6, so the dialog stays hidden
        // until noon of day seven.
        int daysPassed = (int) ((System.currentTimeMillis() - restrictTime) / 86400000L);

        return (daysPassed >= 7);
    }

    /**
     * apply writes to disk in the background, but the in-memory value changes at once, so the next
     * isCanShow in the same process already sees false.
     */
    public static void markAsLaunched(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_gartavio_social_dialog.first_launch", false);
        editor.apply();
    }

    /**
     * Starts the seven-day wait that isCanShow checks.
     */
    public static void markAsShown(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("pref_gartavio_social_dialog.restrict_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Uses getActivity(), so it is only valid while the fragment is attached.
     */
    public final void loadNetworkCount() {
        networkCount = PreferenceManager.getInstance(getActivity()).getUserAccount().getNetworks().size();
    }

    public abstract void showAnimation();

    public abstract void updateUI();

    public abstract void validateAndPerformEmailConfirmation();

    public final void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Black at alpha 30 of 255 behind the dialog content.
     */
    public Drawable getBackgroundColorDrawable() {
        ColorDrawable backColor = new ColorDrawable(Color.BLACK);
        backColor.setAlpha(30);
        return backColor;
    }

    /**
     * Builds "title\ntitleOptional" with the second line at half size, normal typeface and the
     * social text colour. For "Hi" and "there" the text is 8 characters, spanStart is 8 - 5 = 3,
     * and the spans cover "there".
     */
    public Spannable getSpannableTitle(String title, String titleOptional) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(title).append("\n").append(titleOptional);
        int spanStart = sb.length() - titleOptional.length();
        Spannable semiItalicFont = new SpannableString(sb);
        semiItalicFont.setSpan(new RelativeSizeSpan(0.5f), spanStart,
                sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        semiItalicFont.setSpan(new TypefaceSpan("normal"), spanStart,
                sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        semiItalicFont.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black87_text_social)), spanStart,
                sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return semiItalicFont;
    }

    /**
     * With attach true, it shows the animation, asks the network for a token and posts a 15-second
     * stop as a limit. With attach false, it sends a detach request named by defaultNameNetwork,
     * and only when more than one network is attached.
     */
    public void socialButtonHandler(final Class<? extends SocialNetwork> socialClazz,
                                    @Nullable String defaultNameNetwork,
                                    boolean attach) {

        if (attach) {
            if (mSocialNetworkManager != null) {
                showAnimation();

                SocialNetwork network = mSocialNetworkManager.get(socialClazz);
                network.requestAccessToken(getActivity(), new AccessTokenCallback() {
                    @Override
                    public void done(AccessTokenObject result, SocialNetworkException exception) {
                        if (getActivity() != null && result != null) {
                            stopAnimation();
                            mRequestManager.execute(ApiRequest.networkAttach(result), mRequestListener);
                            showAnimation();
                        }
                    }
                });
                postStopAnimation(15 * 1000);
            }
        } else {
            if (networkCount > 1) {
                mRequestManager.execute(ApiRequest.networkDetach(defaultNameNetwork), mRequestListener);
                showAnimation();
            }
        }
    }

    /**
     * Validate email field
     *
     * @param emailField   email field
     * @param confirmBtn   enabled if the email is valid, otherwise disabled
     * @return true if email has valid format
     */
    public boolean validateEmail(AppCompatEditText emailField, AppCompatButton confirmBtn) {
        // a hidden field is not validated
        if (emailField.getVisibility() == View.GONE)
            return true;

        boolean isEmailValid;

        // The colour filter with SRC_IN recolours the field's background drawable red for an error
        // or green for a valid address.
        Drawable emailFieldBackground = emailField.getBackground();
        String email = emailField.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            isEmailValid = false;
            emailField.setError(getString(R.string.sign_up_email_required));
            emailFieldBackground.setColorFilter(ContextCompat.getColor(getActivity(), R.color.pomegranate_background_email), PorterDuff.Mode.SRC_IN);
        } else if (!Const.EMAIL_PATTERN.matcher(email).matches() || Const.EMAIL_INVALID_DOMAIN_PATTERN.matcher(email).find()) {
            isEmailValid = false;
            emailField.setError(getString(R.string.sign_up_incorrect_email));
            emailFieldBackground.setColorFilter(ContextCompat.getColor(getActivity(), R.color.pomegranate_background_email), PorterDuff.Mode.SRC_IN);
        } else {
            isEmailValid = true;
            emailField.setError(null);
            emailFieldBackground.setColorFilter(ContextCompat.getColor(getActivity(), R.color.green_background), PorterDuff.Mode.SRC_IN);
        }

        // The confirm button's enabled state and green or gray look always follow the result.
        confirmBtn.setEnabled(isEmailValid);
        confirmBtn.setBackgroundResource(isEmailValid ? R.drawable.btn_auth_green : R.drawable.btn_auth_gray);

        return isEmailValid;
    }

    @Override
    public void onClick(View view) {
        // Each social button's tag must hold a Boolean: true means the press attaches and false
        // means it detaches; the cast unboxes it directly.
        switch (view.getId()) {
            case R.id.btnSocialFacebook:
                // The string names the network for the detach request.
                socialButtonHandler(FacebookSocialNetwork.class, "facebook", (Boolean) view.getTag());
                break;
            case R.id.btnSocialVk:
                socialButtonHandler(VkSocialNetwork.class, "vkontakte", (Boolean) view.getTag());
                break;
            case R.id.btnSocialFirebase:
                socialButtonHandler(FirebaseSocialNetwork.class, "sms", (Boolean) view.getTag());
                break;
            case R.id.ibClose: {
                dismissAllowingStateLoss();
                break;
            }
            case R.id.btnConfirmEmail: {
                validateAndPerformEmailConfirmation();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style and dialog theme must be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Gartavio_DialogFragment);
        mRequestManager = ApiRequestManager.get();
        // Loaded here so networkCount is ready before the first detach press.
        loadNetworkCount();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getBackgroundColorDrawable());
        }
        return dialog;
    }


    @Override
    public void onDetach() {
        // Removes a pending stop so it cannot call into the fragment after detach, and stops
        // request results from reaching this listener.
        handler.removeCallbacks(stopAnimationTask);
        mRequestManager.removeListener(mRequestListener);
        super.onDetach();
    }

    /**
     * Overrides must call super so that pending stop tasks are cancelled and a later post starts a
     * fresh timer.
     */
    @CallSuper
    public void stopAnimation() {
        handler.removeCallbacks(stopAnimationTask);
    }

    /**
     * Each call adds another posting of the same task; stopAnimation removes every pending one.
     */
    public final void postStopAnimation(int delay) {
        handler.postDelayed(stopAnimationTask, delay);
    }

    @Override
    public void onStart() {
        super.onStart();
        // One "Linking Request" event is tracked each time the dialog starts, including each
        // return from the background.
        AnalyticsManager.get().track(EventFactory.simple("Linking Request"));
    }

    public void setOnEmailConfirmListener(OnEmailConfirmListener listener) {
        emailConfirmListener = listener;
    }

    public void setSocialNetworkManager(SocialNetworkManager socialNetworkManager) {
        this.mSocialNetworkManager = socialNetworkManager;
    }

}
