// Stand-in for Firebase Authentication (not served by any registry here; phone verification needs Google's service): every verification request fails, reported on the main thread through onVerificationFailed.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

/**
 * getCredential ignores the verification id and SMS code and returns a blank credential, unlike
 * Firebase, which builds the credential from both.
 */
public class PhoneAuthProvider {

    public static final String PROVIDER_ID = "phone";

    public static void verifyPhoneNumber(@NonNull final PhoneAuthOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> options.callbacks.onVerificationFailed(
                new FirebaseException("Phone number verification is not available in this build")));
    }

    @NonNull
    public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String smsCode) {
        return new PhoneAuthCredential();
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException e);

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
        }
    }
}
