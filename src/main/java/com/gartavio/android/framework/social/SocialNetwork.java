/*
 * Base class for a social login provider that a SocialNetworkManager fragment drives. The manager
 * forwards fragment lifecycle events and activity results to each provider through the empty
 * hooks, which subclasses override as needed. Callbacks are kept in a map keyed by callback
 * interface, so each kind holds at most one. The static helper delivers a Bolts task's outcome to
 * a callback on the UI thread.
 */
package com.gartavio.android.framework.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.callbacks.SocialNetworkCallback;
import com.gartavio.android.framework.social.callbacks.SocialUserCallback;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class SocialNetwork {
    /**
     * Коллбэки по их классу
     */
    public Map<Class<?>, SocialNetworkCallback> callbacksByType;
    /**
     * Back-reference set by SocialNetworkManager.add when this network is registered; it is null
     * until then.
     */
    public SocialNetworkManager socialNetworkManager;

    public SocialNetwork(){
        callbacksByType = new HashMap<>();
    }

    public void onCreate(Bundle savedInstanceState) { }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onDestroy() {
        for (Class<?> socialNetworkCallbackClass : callbacksByType.keySet()) {
            callbacksByType.remove(socialNetworkCallbackClass);
        }
    }

    public abstract boolean isConnected();

    /**
     * запрос на авторизацию пользователя.
     * Коллбек возвращает  accessToken
     */
    public abstract void requestAccessToken(Activity activity, AccessTokenCallback accessTokenCallback);
    /**
     * запрос на авторизацию пользователя.
     * Коллбек возвращает данные пользователя
     */
    public abstract void requestSocialUser(Activity activity, SocialUserCallback callback);

    @Nullable
    public abstract AccessTokenObject getAccessToken();

    /**
     * устанавливает обработчик accessToken, если он ещё не задан
     * @param accessTokenCallback, @NonNull!
     */
    public void setAccessTokenCallback(@NonNull AccessTokenCallback accessTokenCallback) {
        // The first callback registered wins. Later calls are ignored until the entry is removed
        // from the map.
        if (!callbacksByType.containsKey(AccessTokenCallback.class)) {
            callbacksByType.put(AccessTokenCallback.class, accessTokenCallback);
        }
    }

    /**
     * Вызывается из SocialNetworkManager.onPause()
     */
    public void onPause() {}

    /**
     * Вызывается из SocialNetworkManager.onResume()
     */
    public void onResume() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}

    public void onStop() {}

    @Nullable
    public AccessTokenCallback getAccessTokenCallback() {
        // The cast holds because the only writer of this key, setAccessTokenCallback, stores an
        // AccessTokenCallback.
        return (AccessTokenCallback) callbacksByType.get(AccessTokenCallback.class);
    }

    /**
     * Разлогиниться
     */
    public abstract void logout();

    /**
     * Вызывает коллбек в основном UI потоке
     */
    public static <T> Task<T> callbackOnMainThreadAsync(Task<T> task, final SocialNetworkCallback<T> callback) {
        // With no callback there is nothing to post, so the original task is returned unchanged.
        if (callback == null) {
            return task;
        }
        // The returned task finishes only after the callback has run on the UI thread, so work
        // chained onto it sees the callback's effects.
        final TaskCompletionSource completionSource = new TaskCompletionSource();
        task.continueWith(new Continuation<T, Object>() {
            public Object then(final Task<T> task) throws Exception {
                // Bolts' UI executor posts the runnable to the main thread, whatever thread the
                // task finished on.
                Executor executor = Task.UI_THREAD_EXECUTOR;
                executor.execute(new Runnable() {
                    public void run() {
                        try {
                            Exception err = task.getError();
                            // Other exceptions are wrapped so the callback always gets a
                            // SocialNetworkException or null. The completion source below still
                            // gets the original, unwrapped error.
                            if (err != null && !(err instanceof SocialNetworkException)) {
                                err = new SocialNetworkException(err);
                            }
                            callback.internalDone((T) task.getResult(), (SocialNetworkException) err);
                        } finally {
                            // Running this in finally means the returned task completes even if
                            // the callback throws. Cancellation is checked before fault, so a
                            // cancelled task is reported as cancelled.
                            if (task.isCancelled())
                                completionSource.setCancelled();
                            else if (task.isFaulted())
                                completionSource.setError(task.getError());
                            else
                                completionSource.setResult(task.getResult());
                        }
                    }
                });
                // The continuation's own result is not used; callers get completionSource's task.
                return null;
            }
        });
        //noinspection unchecked
        return completionSource.getTask();
    }
}
