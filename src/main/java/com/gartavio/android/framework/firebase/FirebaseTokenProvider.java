/*
 * Keeps the Firebase Installations ID in a static token that all callers share. init creates the
 * single instance once and starts an asynchronous fetch, so getToken returns null until the
 * completion listener stores a result. login fetches again, and logout deletes the installation on
 * a background thread and then clears the token.
 */
package com.gartavio.android.framework.firebase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

@SuppressWarnings("unused")
public class FirebaseTokenProvider {

    public static FirebaseTokenProvider instance;
    public static @Nullable
    String token;

    public static FirebaseTokenProvider get() {
        return instance;
    }

    public static void init() {
        if (null == instance) {
            instance = new FirebaseTokenProvider();
            fetchToken();
        }
    }

    public static void handleTokenTask(Task<String> task) {
        // A failed or empty result leaves any previous token in place.
        if (task.isSuccessful() && (task.getResult() != null)) {
            token = task.getResult();
        }
    }

    public static void deleteInstallation() {
        FirebaseInstallations.getInstance().delete();
        // The token is cleared as soon as delete is requested, without waiting for its task.
        token = null;
    }

    public static void fetchToken() {
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(FirebaseTokenProvider::handleTokenTask);
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public void login() {
        fetchToken();
    }

    public void logout() {
        new Thread(FirebaseTokenProvider::deleteInstallation).start();
    }

    public void setToken(@NonNull String token) {
        FirebaseTokenProvider.token = token;
    }

}
