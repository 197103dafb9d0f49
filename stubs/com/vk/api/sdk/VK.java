// Stand-in for the VK SDK (not served by any registry here): a sign-in service that can't sign in. login()
// opens nothing: it posts a cancelled result (requestCode VK_AUTH_REQUEST_CODE, RESULT_CANCELED) to the
// activity's onActivityResult, from which the app hands it to onActivityResult() below, which reports
// onLoginFailed(1). Nobody is ever logged in, and every API request fails through its callback.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.requests.VKRequest;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;

public final class VK {
    private static final int VK_AUTH_REQUEST_CODE = 282;
    private static final int LOGIN_CANCELLED = 1;
    private static final int LOGIN_FAILED = 0;

    private VK() {
    }

    public static void login(final Activity activity, Collection<?> scopes) {
        mainHandler().post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            try {
                // Activity.onActivityResult is protected: this is what the system would call when a
                // sign-in screen closed without signing in.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, VK_AUTH_REQUEST_CODE, Activity.RESULT_CANCELED, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static boolean isLoggedIn() {
        return false;
    }

    public static void logout() {
    }

    // True when the result belongs to a VK login; then the callback has been told how it went.
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != VK_AUTH_REQUEST_CODE) return false;
        callback.onLoginFailed(resultCode == Activity.RESULT_CANCELED ? LOGIN_CANCELLED : LOGIN_FAILED);
        return true;
    }

    public static <T> void execute(final VKRequest<T> request, final VKApiCallback<T> callback) {
        mainHandler().post(() -> callback.fail(new IOException("VK API is not available (not logged in): " + request)));
    }
}
