// Stand-in for Firebase Authentication (not served by any registry here): the result of FirebaseUser.getIdToken, holding the ID token.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {

    private final String token;

    public GetTokenResult(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
