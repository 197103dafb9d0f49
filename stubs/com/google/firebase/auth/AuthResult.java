// Stand-in for Firebase Authentication (not served by any registry here): the result of a successful sign-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {

    @Nullable
    FirebaseUser getUser();
}
