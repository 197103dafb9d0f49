package com.gartavio.android.framework.social.networks;

import android.app.Activity;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import bolts.TaskCompletionSource;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.gartavio.android.R;
import com.gartavio.android.framework.analytics.Logger;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.SocialNetwork;
import com.gartavio.android.framework.social.SocialUser;
import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.callbacks.SocialUserCallback;
import com.gartavio.android.framework.social.exceptions.CancelSocialException;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;
import com.gartavio.android.utils.DisplayUtils;

import java.util.concurrent.TimeUnit;

/**
 * Phone-number ("sms") sign-in through Firebase Authentication: the user enters the number, then
 * the SMS code (unless Firebase verifies the number by itself), and the Firebase ID token is the
 * access token the server checks.
 */
public class FirebaseSocialNetwork extends SocialNetwork {
    // Строка, которая идентифицирует эту социальную сеть
    public static final String ID = "sms";

    /**
     * Set after a sign-in in this instance.
     */
    @Nullable
    public String idToken;

    @Override
    public boolean isConnected() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    @Nullable
    @Override
    public AccessTokenObject getAccessToken() {
        return idToken != null ? new AccessTokenObject(idToken, ID) : null;
    }

    @Override
    public void logout() {
        FirebaseAuth.getInstance().signOut();
        idToken = null;
    }

    @Override
    public void requestAccessToken(final Activity activity, AccessTokenCallback callback) {
        final TaskCompletionSource<AccessTokenObject> taskSource = new TaskCompletionSource<>();
        callbackOnMainThreadAsync(taskSource.getTask(), callback);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            fetchIdToken(user, taskSource);
        } else {
            promptText(activity, R.string.layout_social_phone, InputType.TYPE_CLASS_PHONE, taskSource,
                    phoneNumber -> verifyPhoneNumber(activity, phoneNumber, taskSource));
        }
    }

    @Override
    public void requestSocialUser(Activity activity, SocialUserCallback callback) {
        final TaskCompletionSource<SocialUser> taskSource = new TaskCompletionSource<>();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            taskSource.setError(new SocialNetworkException("Firebase.requestSocialUser: not signed in"));
        } else {
            // A phone account usually has no name, e-mail or photo.
            SocialUser socialUser = new SocialUser();
            socialUser.setFirstName(user.getDisplayName() != null ? user.getDisplayName() : "");
            socialUser.setLastName("");
            socialUser.setEmail(user.getEmail() != null ? user.getEmail() : "");
            Uri photoUrl = user.getPhotoUrl();
            socialUser.setAvatarUri(photoUrl != null ? photoUrl.toString() : null);
            taskSource.setResult(socialUser);
        }
        callbackOnMainThreadAsync(taskSource.getTask(), callback);
    }

    public final void verifyPhoneNumber(final Activity activity, String phoneNumber,
                                        final TaskCompletionSource<AccessTokenObject> taskSource) {
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                        // Instant verification or SMS auto-retrieval: no code to enter.
                        signIn(activity, credential, taskSource);
                    }

                    @Override
                    public void onVerificationFailed(@NonNull FirebaseException e) {
                        fail(activity, taskSource, "verifyPhoneNumber: " + e.getMessage());
                    }

                    @Override
                    public void onCodeSent(@NonNull final String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                        promptText(activity, R.string.firebase_sms_code, InputType.TYPE_CLASS_NUMBER, taskSource,
                                code -> signIn(activity, PhoneAuthProvider.getCredential(verificationId, code), taskSource));
                    }
                })
                .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    public final void signIn(final Activity activity, AuthCredential credential,
                             final TaskCompletionSource<AccessTokenObject> taskSource) {
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
            FirebaseUser user = task.isSuccessful() ? task.getResult().getUser() : null;
            if (user != null) {
                fetchIdToken(user, taskSource);
            } else {
                fail(activity, taskSource, "signInWithCredential failed");
            }
        });
    }

    public final void fetchIdToken(FirebaseUser user, final TaskCompletionSource<AccessTokenObject> taskSource) {
        user.getIdToken(true).addOnCompleteListener(task -> {
            String token = task.isSuccessful() ? task.getResult().getToken() : null;
            if (token != null) {
                idToken = token;
                taskSource.trySetResult(new AccessTokenObject(token, ID));
            } else {
                taskSource.trySetError(new SocialNetworkException("Firebase.getIdToken failed"));
            }
        });
    }

    /**
     * Failures are reported to the caller as a cancellation, as the other networks do; the user
     * is told here because callers show nothing.
     */
    public final void fail(Activity activity, TaskCompletionSource<AccessTokenObject> taskSource, String description) {
        Logger.log("SOCIAL_AUTHORIZATION_EXCEPTION", "Firebase: " + description);
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.error_universal, Toast.LENGTH_LONG).show();
        }
        taskSource.trySetError(new CancelSocialException("Firebase - " + description));
    }

    /**
     * One-field input dialog; an empty field, "cancel" or back cancels the sign-in.
     */
    public final void promptText(Activity activity, @StringRes int titleRes, int inputType,
                                 final TaskCompletionSource<AccessTokenObject> taskSource, final TextListener listener) {
        final EditText editText = new EditText(activity);
        editText.setInputType(inputType);
        FrameLayout frame = new FrameLayout(activity);
        int padding = DisplayUtils.dpiToPx(activity, 24);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(editText);

        new AlertDialog.Builder(activity, R.style.ThemeAppDialog)
                .setTitle(titleRes)
                .setView(frame)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    if (text.isEmpty()) {
                        taskSource.trySetError(new CancelSocialException("Firebase - empty input"));
                    } else {
                        listener.onText(text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                        taskSource.trySetError(new CancelSocialException("Firebase - canceled")))
                .setOnCancelListener(dialog ->
                        taskSource.trySetError(new CancelSocialException("Firebase - canceled")))
                .show();
    }

    public interface TextListener {
        void onText(@NonNull String text);
    }
}
