package com.gartavio.android.data.model.misc;

import android.content.Context;

import com.gartavio.android.data.model.User;

import java.util.Set;

/**
 * The signed-in user's account, kept field by field in PreferenceManager. Profile fields (id,
 * username, avatars, gender, background, profile uri) are the inherited User ones.
 *
 * Strings start empty and the id at 0: PreferenceManager.updateUserAccount treats those as "not
 * given" and keeps the stored value, and so it does for null purchases and networks.
 */
public class UserAccount extends User {
    /**
     * Stored numbers; changing them reinterprets accounts already saved in the preferences.
     */
    private static final int STATUS_FREE = 1;
    private static final int STATUS_PREMIUM = 2;

    private static final String SHARE_YES = "yes";
    private static final String SHARE_NO = "no";
    private static final String SHARE_ALWAYS_ASK = "always_ask";

    private String accessToken = "";
    private String refreshToken = "";
    private String email = "";
    private String firstName = "";
    private String lastName = "";

    /**
     * STATUS_FREE or STATUS_PREMIUM, stored as this int.
     */
    private int accountStatus = STATUS_FREE;

    /**
     * Whether a task's post is shared: "yes", "no" or "always_ask".
     */
    private String shareRate = SHARE_ALWAYS_ASK;

    /**
     * Product ids the user has bought.
     */
    private Set<String> purchases;

    /**
     * Names of the linked sign-in networks, e.g. "email".
     */
    private Set<String> networks;

    private boolean full;
    private boolean checkChildren;
    private boolean emailVerified;

    public UserAccount() {
        // Inherited profile fields also start as 0 or empty, so updateUserAccount treats each as
        // not given.
        setId(0);
        setUri("");
        setUsername("");
        setAvatarSmall("");
        setAvatarMiddle("");
        setAvatarBig("");
        setGender("");
        setBackground("");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The profile page address, kept in User's uri.
     */
    public String getProfileUri() {
        return getUri();
    }

    /**
     * Writes the inherited User uri; getUri and getProfileUri read the same value.
     */
    public void setProfileUri(String profileUri) {
        setUri(profileUri);
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    /**
     * Any value other than the premium one reads as free.
     */
    public void setAccountStatusFromInt(int status) {
        // Example: 0, 1 or 3 all become free; only 2 is premium.
        accountStatus = status == STATUS_PREMIUM ? STATUS_PREMIUM : STATUS_FREE;
    }

    /**
     * The server's "account_status": "premium", anything else is free.
     */
    public void setAccountStatusFromString(String status) {
        // Null and any other casing, such as "Premium", count as free.
        accountStatus = "premium".equals(status) ? STATUS_PREMIUM : STATUS_FREE;
    }

    /**
     * The status as the server names it ("free" or "premium"), for the feedback header.
     */
    public String getAccountStatusToString(Context context) {
        return accountStatus == STATUS_PREMIUM ? "premium" : "free";
    }

    /**
     * Premium by status, or by any purchase recorded since the status was last read.
     */
    public boolean isGolden() {
        // Null and empty purchase sets both leave the status alone.
        return accountStatus == STATUS_PREMIUM || (purchases != null && !purchases.isEmpty());
    }

    @Override
    public String getShareRate() {
        return shareRate;
    }

    /**
     * Stores the value unchecked, unlike setShareRateFromString, so isAlwaysAskShare is false for
     * any other string.
     */
    public void setShareRate(String shareRate) {
        this.shareRate = shareRate;
    }

    /**
     * Takes "yes", "no" or "always_ask" from the server, the settings or the preferences; anything
     * else, null included, becomes "always_ask".
     */
    public void setShareRateFromString(String shareRate) {
        // Comparison is case-sensitive: "YES" becomes "always_ask".
        if (SHARE_YES.equals(shareRate) || SHARE_NO.equals(shareRate)) {
            this.shareRate = shareRate;
        } else {
            this.shareRate = SHARE_ALWAYS_ASK;
        }
    }

    public boolean isAlwaysAskShare() {
        return SHARE_ALWAYS_ASK.equals(shareRate);
    }

    public Set<String> getPurchases() {
        return purchases;
    }

    /**
     * Null leaves the stored purchases unchanged in updateUserAccount.
     */
    public void setPurchases(Set<String> purchases) {
        this.purchases = purchases;
    }

    public Set<String> getNetworks() {
        return networks;
    }

    public void setNetworks(Set<String> networks) {
        this.networks = networks;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public boolean isCheckChildren() {
        return checkChildren;
    }

    public void setIsCheckChildren(boolean checkChildren) {
        this.checkChildren = checkChildren;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setIsEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }
}
