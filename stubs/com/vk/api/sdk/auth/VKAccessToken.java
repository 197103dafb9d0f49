// Stand-in for the VK SDK (not served by any registry here): a VK access token (never issued here, as the
// stand-in can't sign in).
package com.vk.api.sdk.auth;

public final class VKAccessToken {
    private final String accessToken;

    public VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
