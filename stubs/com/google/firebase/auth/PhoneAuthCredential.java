// Stand-in for Firebase Authentication (not served by any registry here): a phone credential built from a verification id and the SMS code.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class PhoneAuthCredential extends AuthCredential {

    PhoneAuthCredential() {
    }

    @NonNull
    @Override
    public String getProvider() {
        return PhoneAuthProvider.PROVIDER_ID;
    }
}
