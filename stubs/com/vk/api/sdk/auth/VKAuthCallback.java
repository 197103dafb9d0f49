// Stand-in for the VK SDK (not served by any registry here): the login result callback of VK.onActivityResult.
package com.vk.api.sdk.auth;

public interface VKAuthCallback {
    void onLogin(VKAccessToken token);

    // errorCode 1: the login was cancelled (nobody signed in).
    void onLoginFailed(int errorCode);
}
