// Stand-in for Firebase Authentication (not served by any registry here): a credential FirebaseAuth.signInWithCredential accepts.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {

    @NonNull
    public abstract String getProvider();
}
