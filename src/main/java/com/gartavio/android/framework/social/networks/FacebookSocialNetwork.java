/*
 * Wraps Facebook SDK login and the Graph "me" request in Bolts tasks that complete later from SDK
 * callbacks. loginForAccessToken logs out, starts a login asking for public_profile and email, and
 * resolves its task from a FacebookCallback registered on the lazily created CallbackManager; that
 * callback only fires once onActivityResult forwards the activity result to the same manager.
 * fetchSocialUser sends a Graph request for the current token and turns the reply into a
 * SocialUser in buildSocialUser. No token is stored here: getAccessToken, isConnected and logout
 * each read AccessToken.getCurrentAccessToken at call time.
 */
package com.gartavio.android.framework.social.networks;

import android.app.Activity;
import android.content.Intent;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.SocialNetwork;
import com.gartavio.android.framework.social.SocialUser;
import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.callbacks.SocialUserCallback;
import com.gartavio.android.framework.social.exceptions.CancelSocialException;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Реализация социальной сети на основе Facebook
 */
public class FacebookSocialNetwork extends SocialNetwork {
    // Строка, которая идентифицирует эту социальную сеть
    public static final String ID = "facebook";

    /**
     * Both the login callback and onActivityResult use this instance through getCallbackManager,
     * so the login result reaches the registered FacebookCallback.
     */
    public CallbackManager callbackManager;

    /**
     * An error on the Graph response fails the task. Otherwise the first and last name come from
     * the SDK's current Profile and stay unset when there is none. The email and avatar come from
     * the JSON object, where optString does not throw for a missing key.
     */
    public static void buildSocialUser(TaskCompletionSource<SocialUser> taskSource, JSONObject object, GraphResponse response) {
        if (response.getError() != null)
            taskSource.setError(new SocialNetworkException("requestSocialUser error"));
        else {
            final Profile profile = Profile.getCurrentProfile();
            final SocialUser socialUser = new SocialUser();
            if (profile != null){
                socialUser.setFirstName(profile.getFirstName());
                socialUser.setLastName(profile.getLastName());
            }

            // The avatar is the Graph picture address for the user's "id" field, asking for the
            // square type.
            socialUser.setAvatarUri(String.format("http://graph.facebook.com/%s/picture?type=square", object.optString("id")));
            socialUser.setEmail(object.optString("email"));
            taskSource.setResult(socialUser);
        }
    }

    // Геттер для FacebookSdk менеджера обратных вызовов
    public final CallbackManager getCallbackManager() {
        // The manager is created on the first call and then reused, so every later caller gets the
        // same instance.
        if (callbackManager == null)
            callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }

    // Выполняет асинхронный вызов для входа в социальную сеть.
    // Перед входом текущая сессия закрывается
    public final Task<AccessTokenObject> loginForAccessToken(Activity activity) {
        // This only acts when a current token exists. It ensures the task resolves from the new
        // login and not from an earlier session.
        logout();
        final TaskCompletionSource<AccessTokenObject> taskSource = new TaskCompletionSource<>();
        LoginManager manager =  LoginManager.getInstance();
        manager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        // The trySet variants leave the task unchanged if it has already completed, so a late or
        // repeated callback does not throw.
        manager.registerCallback(getCallbackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final String token = loginResult.getAccessToken().getToken();
                taskSource.trySetResult(new AccessTokenObject(token, ID));
            }

            @Override
            public void onCancel() {
                // Cancellation and SDK errors both fail the task with the same
                // CancelSocialException. The FacebookException itself is not passed on.
                taskSource.trySetError(new CancelSocialException("Facebook - SessionState.CLOSED"));
            }

            @Override
            public void onError(FacebookException e) {
                taskSource.trySetError(new CancelSocialException("Facebook - SessionState.CLOSED"));
            }
        });
        // The task stays pending until the login result arrives through onActivityResult.
        return taskSource.getTask();
    }

    public final Task<SocialUser> fetchSocialUser() {
        final TaskCompletionSource<SocialUser> taskSource = new TaskCompletionSource<>();
        // The token is read when the request is built, and the lambda completes the task once the
        // asynchronous reply arrives.
        final GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                (object, response) -> buildSocialUser(taskSource, object, response));
        request.executeAsync();
        return taskSource.getTask();
    }

    @Override
    public AccessTokenObject getAccessToken() {
        // When the SDK holds a current token, its string is wrapped with ID "facebook". Otherwise
        // the result is null.
        if (AccessToken.getCurrentAccessToken() != null)
            return new AccessTokenObject(AccessToken.getCurrentAccessToken().getToken(), ID);
        else
            return null;
    }

    @Override
    public boolean isConnected() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void logout() {
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The base class sees the result first, and then the CallbackManager routes it to the
        // pending login callback.
        super.onActivityResult(requestCode, responseCode, data);
        getCallbackManager().onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void requestAccessToken(Activity activity, AccessTokenCallback callback) {
       // The login starts at once. The returned task and the callback are then handed to
       // callbackOnMainThreadAsync from SocialNetwork.
       callbackOnMainThreadAsync(loginForAccessToken(activity), callback);
    }

    @Override
    public void requestSocialUser(Activity activity, SocialUserCallback callback) {
        callbackOnMainThreadAsync(fetchSocialUser(), callback);
    }
}
