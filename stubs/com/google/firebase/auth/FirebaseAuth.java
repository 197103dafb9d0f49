// Stand-in for Firebase Authentication (not served by any registry here; phone sign-in needs Google's service): nobody is ever signed in, getCurrentUser() is always null and signInWithCredential always fails.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Needs no FirebaseApp here; Firebase throws without one.
     */
    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return null;
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        return Tasks.forException(new FirebaseException("Firebase sign-in is not available in this build"));
    }

    public void signOut() {
    }
}
