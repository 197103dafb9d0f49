/*
 * Wraps the VK SDK for login and user lookup. requestAccessToken stores the callback in the base
 * class and calls VK.login. The result comes back through onActivityResult, where a VKAuthCallback
 * caches the token in accessToken and then calls the stored callback directly. fetchSocialUser
 * runs users.get and completes a Bolts task from the reply, which requestSocialUser passes to
 * callbackOnMainThreadAsync. isConnected asks the SDK, while getAccessToken reads the cached
 * field, which is set only by a login handled in this instance.
 */
package com.gartavio.android.framework.social.networks;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.requests.VKRequest;
import com.gartavio.android.framework.analytics.Logger;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.SocialNetwork;
import com.gartavio.android.framework.social.SocialUser;
import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.callbacks.SocialUserCallback;
import com.gartavio.android.framework.social.exceptions.CancelSocialException;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;

import java.util.Collections;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Реализация социальной сети на основе VK
 */
public class VkSocialNetwork extends SocialNetwork {
    // Строка, которая идентифицирует эту социальную сеть
    public static final String ID = "vkontakte";

    /**
     * Set in onLogin and cleared in logout, and null until then. getAccessToken returns null while
     * this field is null.
     */
    @Nullable
    public String accessToken;

    public final Task<SocialUser> fetchSocialUser() {
        // Создание запроса на получение данных пользователя
        final TaskCompletionSource<SocialUser> taskSource = new TaskCompletionSource<>();
        // users.get with fields=photo_200 returns the avatar address together with the names.
        VKRequest<JSONObject> vkRequest = new VKRequest<JSONObject>("users.get");
        vkRequest.addParam("fields", "photo_200");
        VK.execute(vkRequest, new VKApiCallback<JSONObject>() {
            @Override
            public void success(@NonNull JSONObject jsonObject) {
                String firstName;
                String lastName;
                try {
                    // Only the first element of "response" is used. A missing key or an empty
                    // array throws JSONException, which fails the task instead of escaping the
                    // callback.
                    JSONObject response = jsonObject
                            .getJSONArray("response")
                            .getJSONObject(0);

                    final SocialUser socialUser = new SocialUser();
                    firstName = response.getString("first_name");
                    socialUser.setFirstName(firstName);
                    lastName = response.getString("last_name");
                    socialUser.setLastName(lastName);
                    // The email is always empty on this path because users.get is not asked for
                    // one.
                    socialUser.setEmail("");
                    // photo_200 is read with getString, so if it is absent the whole user fails to
                    // parse.
                    socialUser.setAvatarUri(response.getString("photo_200"));

                    taskSource.setResult(socialUser);
                } catch (JSONException exception) {
                    taskSource.setError(new SocialNetworkException("Vk.requestSocialUser invalid response"));
                }
            }

            @Override
            public void fail(@NonNull Exception error) {
                // The SDK's exception is not attached; the task fails with a fixed message.
                taskSource.setError(new SocialNetworkException("Vk.requestSocialUser.onError"));
            }
        });

        return taskSource.getTask();
    }

    @Override
    public AccessTokenObject getAccessToken() {
        // With a cached token "abc", this returns AccessTokenObject("abc", "vkontakte"); with no
        // cached token it returns null.
        if (accessToken != null)
            return new AccessTokenObject(accessToken, ID);
        else
            return null;
    }

    @Override
    public boolean isConnected() {
        return VK.isLoggedIn();
    }

    @Override
    public void logout() {
        // Clearing the field as well as the SDK session makes getAccessToken return null
        // immediately afterwards.
        VK.logout();
        accessToken = null;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // A new auth callback is built for each result. It looks up the stored AccessTokenCallback
        // only when VK reports the outcome.
        VKAuthCallback authCallback = new VKAuthCallback() {
            @Override
            public void onLogin(@NonNull VKAccessToken vkAccessToken) {
                // The token is cached before the callback runs, so getAccessToken already returns
                // it inside the callback.
                accessToken = vkAccessToken.getAccessToken();
                AccessTokenCallback callback = getAccessTokenCallback();
                if (callback != null)
                    callback.internalDone(new AccessTokenObject(accessToken, ID), null);
            }

            @Override
            public void onLoginFailed(int i) {
                // If no callback is stored, a failure is dropped entirely, including the log
                // entry.
                AccessTokenCallback callback = getAccessTokenCallback();
                if (callback != null) {
                    // Failure code 1 skips the log entry, and any other code is logged. In both
                    // cases the callback receives a CancelSocialException.
                    switch (i) {
                        case 1:
                            // не надо писать в журнал
                            break;
                        default:
                            Logger.log("SOCIAL_AUTHORIZATION_EXCEPTION", "VkSdk: Неизвестная ошибка при авторизации");
                            break;
                    }
                    callback.internalDone(null, new CancelSocialException(""));
                }
            }
        };
        // VK.onActivityResult returns false for results it does not handle. Only those reach the
        // base class, so a VK login result never reaches super.
        if (!VK.onActivityResult(requestCode, responseCode, data, authCallback))
            super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void requestAccessToken(Activity activity, AccessTokenCallback callback) {
        // The callback must be stored before login starts, because the result arrives later
        // through onActivityResult and is looked up there.
        setAccessTokenCallback(callback);
        // No extra permission scopes are requested.
        VK.login(activity, Collections.emptySet());
    }

    @Override
    public void requestSocialUser(Activity activity, SocialUserCallback callback) {
        callbackOnMainThreadAsync(fetchSocialUser(), callback);
    }
}
