// Stand-in for Firebase Authentication (not served by any registry here): the signed-in user; the FirebaseAuth stand-in never has one.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {

    @NonNull
    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    @Nullable
    public abstract String getDisplayName();

    @Nullable
    public abstract String getEmail();

    @Nullable
    public abstract Uri getPhotoUrl();
}
