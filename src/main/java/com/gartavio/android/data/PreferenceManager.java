/*
 * Stores the signed-in account and app settings in SharedPreferences, as one lazily created shared
 * instance, and exposes typed getters and setters for them. getUserAccount rebuilds a UserAccount
 * from individual keys. saveUserAccount overwrites those keys, while updateUserAccount merges in
 * only non-empty values, and both report the account to AnalyticsManager. The same instance also
 * keeps login attempt and completed task counters, per-notification counts and hint flags.
 */
package com.gartavio.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.Units;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Wraps two stores. pref_user_data holds the signed-in account and per-user state, and
 * clearUserAccount wipes all of it. pref_gartavio_data holds settings and the LAST_USER_* values,
 * which outlive logout.
 */
public class PreferenceManager {
    /**
     * Key in the user store holding a day string; isRegisteredToday compares it with today's
     * DateUtils.toIso8601short text.
     */
    public static final String REGISTER_DAY = "register_day";
    /**
     * Assigned on the first getInstance call and returned unchanged afterwards.
     */
    public static PreferenceManager instance;
    public static final String LAST_AUTH_EMAIL = "last_auth_email";
    /**
     * Prefix joined directly to a hint name with no separator, so hint "chart" gives key
     * "is_hint_displayedchart" in the user store.
     */
    public static final String IS_HINT_DISPLAYED = "is_hint_displayed";
    /**
     * Lives in the user store, so clearUserAccount resets the count to its default of 0.
     */
    public static final String COMPLETED_TASK_COUNT = "completed_task_count";
    public static final String LAST_USER_NAME = "last_user_name";
    public static final String LAST_USER_AVATAR = "last_user_avatar";
    public static final String LAST_USER_GENDER = "last_user_gender";
    public static final String LAST_USER_SOCIAL = "last_user_social";
    /**
     * Per-user store; every key in it is removed by clearUserAccount.
     */
    public SharedPreferences userPreferences;
    /**
     * Settings store; clearUserAccount leaves it untouched.
     */
    public SharedPreferences gartavioPreferences;

    public PreferenceManager(Context context) {
        userPreferences = context.getSharedPreferences("pref_user_data", Context.MODE_PRIVATE);
        gartavioPreferences = context.getSharedPreferences("pref_gartavio_data", Context.MODE_PRIVATE);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    /**
     * Read, increment, write; apply updates the in-memory values at once, so a read straight after
     * sees the new count.
     */
    public void addLoginAttempt() {
        int attempts = userPreferences.getInt("login_attempts", 0);
        userPreferences.edit().putInt("login_attempts", ++attempts).apply();
    }

    /**
     * All four conditions must hold; with an empty store the id default of 0 already makes this
     * false.
     */
    public boolean checkUserAccount() {
        UserAccount user = getUserAccount();

        return (user.getId() != 0
                && user.isFull()
                && !TextUtils.isEmpty(user.getAccessToken()) && user.isCheckChildren());
    }

    /**
     * Same check as checkUserAccount but without the is_full and is_check_children flags.
     */
    public boolean checkUserAccountIgnoreFull() {
        UserAccount user = getUserAccount();
        return (user.getId() != 0 && !TextUtils.isEmpty(user.getAccessToken()));
    }

    /**
     * The key suffix is the UUID's text form, so this removes a different key from the one the int
     * overload and setNotificationCount use.
     */
    public void clearNotificationCount(UUID notificationId) {
        userPreferences.edit().remove("notification_count_" + notificationId).apply();
    }

    /**
     * Removes every user-store key, including login attempts, notification counts, hint-displayed
     * flags, task count and last child, then clears the analytics identity.
     */
    public void clearUserAccount() {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.clear();
        editor.apply();

        AnalyticsManager.get().identity(null);
    }

    public int getCompletedTaskCount() {
        return userPreferences.getInt(COMPLETED_TASK_COUNT, 0);
    }

    /**
     * Returns value of custom preference
     *
     * @param key The name of the preference to retrieve.
     * @return Returns the preference value if it exists, or null.
     */
    @Nullable
    public String getConstPrefValue(@ConstField String key) {
        // Returns null when the key was never set or was removed by storing null.
        return gartavioPreferences.getString(key, null);
    }

    public String getLastChildGender() {
        return userPreferences.getString("last_child_gender", "");
    }

    public int getLastChildId() {
        return userPreferences.getInt("last_child_id", 0);
    }

    /**
     * BRITISH only when the stored text equals BRITISH's toString ignoring case; any other value,
     * including the "" default when nothing is stored, yields EUROPE.
     */
    public Units.Measurement getMeasurement() {
        String measurement = gartavioPreferences.getString("measurement", "");
        Units.Measurement result = Units.Measurement.BRITISH;
        if (!result.toString().equalsIgnoreCase(measurement))
            result = Units.Measurement.EUROPE;
        return result;
    }

    public int getNotificationCount(int notificationId) {
        // -1 means no count is stored, which keeps it apart from a stored count of 0.
        return userPreferences.getInt("notification_count_" + notificationId, -1);
    }

    public int getNotificationUnread() {
        // Holds whatever int setNotificationUnread last received.
        return userPreferences.getInt("notification_unread", 0);
    }

    public String getUserAccessToken() {
        return userPreferences.getString("access_token", "");
    }

    @NonNull
    public UserAccount getUserAccount() {
        UserAccount user = new UserAccount();

        user.setId(userPreferences.getInt("id", 0));
        user.setAvatarSmall(userPreferences.getString("avatar_small", ""));
        user.setAvatarMiddle(userPreferences.getString("avatar_middle", ""));
        user.setAvatarBig(userPreferences.getString("avatar_big", ""));
        user.setProfileUri(userPreferences.getString("profile_uri", ""));
        user.setUsername(userPreferences.getString("username", ""));
        user.setAccessToken(userPreferences.getString("access_token", ""));
        user.setRefreshToken(userPreferences.getString("refresh_token", ""));
        user.setFull(userPreferences.getBoolean("is_full", false));
        user.setAccountStatusFromInt(userPreferences.getInt("account_status", 1));
        user.setShareRateFromString(userPreferences.getString("share_rate", "always_ask"));
        user.setFirstName(userPreferences.getString("firstname", ""));
        user.setLastName(userPreferences.getString("lastname", ""));
        user.setEmail(userPreferences.getString("email", ""));
        user.setGender(userPreferences.getString("gender", ""));
        user.setBackground(userPreferences.getString("background", ""));
        user.setIsCheckChildren(userPreferences.getBoolean("is_check_children", false));
        user.setIsEmailVerified(userPreferences.getBoolean("is_verified_email", false));
        // The stored sets are copied, so changes to the account's sets do not touch the set
        // instances SharedPreferences returns.
        user.setPurchases(new HashSet<>(userPreferences.getStringSet("purchases", new HashSet<>())));
        user.setNetworks(new HashSet<>(userPreferences.getStringSet("networks", new HashSet<>())));
        return user;
    }

    public String getUserEmail() {
        return userPreferences.getString("email", "");
    }

    /**
     * Boxed from the int read, so it is never null; 0 means no account.
     */
    public Integer getUserId() {
        return userPreferences.getInt("id", 0);
    }

    public String getUserRefreshToken() {
        return userPreferences.getString("refresh_token", "");
    }

    public String getUserRegisterDay() {
        // Null when no register day has been stored.
        return userPreferences.getString(REGISTER_DAY, null);
    }

    /**
     * True once addLoginAttempt has run twice since the last removeAttempts or clearUserAccount.
     */
    public boolean hasTooMuchAttempts() {
        int attempts = userPreferences.getInt("login_attempts", 0);
        return attempts >= 2;
    }

    /**
     * Per-user flag under the prefixed key, as opposed to isHintShown, which reads the bare hint
     * key from the settings store.
     */
    public boolean isHintDisplayed(String hint) {
        return userPreferences.getBoolean(IS_HINT_DISPLAYED + hint, false);
    }

    public boolean isHintShown(String hint) {
        return gartavioPreferences.getBoolean(hint, false);
    }

    /**
     * True only for a set of exactly one element, "email"; an empty set gives false.
     */
    public boolean isOnlyEmailAttached() {
        UserAccount user = getUserAccount();
        Set<String> networks = user.getNetworks();
        return networks.size() == 1 && networks.contains("email");
    }

    public boolean isRegisteredToday() {
        String registerDay = getUserRegisterDay();
        // Today's date in the same short format the register day is compared against; a null
        // register day gives false.
        final String today = DateUtils.toIso8601short(Calendar.getInstance());
        return (registerDay != null && registerDay.equals(today));
    }

    public void removeAttempts() {
        userPreferences.edit().remove("login_attempts").apply();
    }

    /**
     * Writes each listed key even when its value is empty. firstname, lastname and email are not
     * written here, so they keep any earlier stored values.
     */
    public void saveUserAccount(UserAccount user) {
        if (user != null) {
            SharedPreferences.Editor editor = userPreferences.edit();

            editor.putInt("id", user.getId());
            editor.putString("avatar_small", user.getAvatarSmall());
            editor.putString("avatar_middle", user.getAvatarMiddle());
            editor.putString("avatar_big", user.getAvatarBig());
            editor.putString("profile_uri", user.getProfileUri());
            editor.putString("username", user.getUsername());
            editor.putString("access_token", user.getAccessToken());
            editor.putString("refresh_token", user.getRefreshToken());
            editor.putBoolean("is_full", user.isFull());
            editor.putString("gender", user.getGender());
            editor.putInt("account_status", user.getAccountStatus());
            editor.putString("background", user.getBackground());
            editor.putString("share_rate", user.getShareRate());
            editor.putBoolean("is_check_children", user.isCheckChildren());
            editor.putBoolean("is_verified_email", user.isEmailVerified());
            editor.putStringSet("purchases", user.getPurchases());
            editor.putStringSet("networks", user.getNetworks());
            editor.apply();

            // These keys live in pref_gartavio_data so they remain after clearUserAccount has
            // wiped the user store.
            setConstPrefValue(LAST_USER_NAME, user.getUsername());
            setConstPrefValue(LAST_USER_AVATAR, user.getAvatarMiddle());
            setConstPrefValue(LAST_USER_GENDER, user.getGender());
        }
        // Runs even when user is null, passing null to identity.
        AnalyticsManager.get().identity(user);
    }

    public void setAccessToken(String accessToken) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putString("access_token", accessToken);
        editor.apply();
    }

    /**
     * Stores custom value to const preferences
     */
    public void setConstPrefValue(@ConstField String key, @Nullable String value) {
        // Storing a null value with putString removes the key, so getConstPrefValue then returns
        // null.
        gartavioPreferences.edit().putString(key, value).apply();
    }

    public void setFullUser(boolean isFull) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putBoolean("is_full", isFull);
        editor.apply();
    }

    public void setIsCheckChildren(boolean isCheckChildren) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putBoolean("is_check_children", isCheckChildren);
        editor.apply();
    }

    public void setIsHintDisplayed(String hint, boolean isDisplayed) {
        userPreferences.edit().putBoolean(IS_HINT_DISPLAYED + hint, isDisplayed).apply();
    }

    /**
     * Resets the per-user displayed flag to false, then marks the hint as shown in the settings
     * store, where the mark survives logout.
     */
    public void setIsHintShown(String hint) {
        setIsHintDisplayed(hint, false);
        gartavioPreferences.edit().putBoolean(hint, true).apply();
    }

    public void setLastChildGender(String gender) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putString("last_child_gender", gender);
        editor.apply();
    }

    public void setLastChildId(int id) {
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putInt("last_child_id", id);
        editor.apply();
    }

    public void setMeasurement(Units.Measurement measurement) {
        // Stores the enum's toString, which getMeasurement matches case-insensitively.
        gartavioPreferences.edit().putString("measurement", measurement.toString()).apply();
    }

    public void setNotificationCount(int notificationId, int count) {
        SharedPreferences.Editor editor = userPreferences.edit();

        editor.putInt("notification_count_" + notificationId, count);
        editor.apply();
    }

    public void setNotificationUnread(int notificationId) {
        userPreferences.edit().putInt("notification_unread", notificationId).apply();
    }

    public void setUserEmail(String email) {
        userPreferences.edit().putString("email", email).apply();
    }

    public void setUserRegisterDay(String registerDay) {
        userPreferences.edit().putString(REGISTER_DAY, registerDay).apply();
    }

    public void updateCompletedTaskCount() {
        // Same read-increment-write pattern as addLoginAttempt.
        int tasksCount = userPreferences.getInt(COMPLETED_TASK_COUNT, 0);
        userPreferences.edit().putInt(COMPLETED_TASK_COUNT, ++tasksCount).apply();
    }

    /**
     * Merges into the stored account. A string is written only when non-empty, the id only when
     * non-zero, and a set only when non-null. Each string getter is called with equals, so it must
     * not return null. For example, a user with only a new access token updates access_token,
     * leaves the username and avatars as stored, and still overwrites the flags below.
     */
    public void updateUserAccount(UserAccount user) {
        if (user != null) {
            SharedPreferences.Editor editor = userPreferences.edit();

            if (user.getId() != 0)
                editor.putInt("id", user.getId());
            if (!user.getAvatarSmall().equals(""))
                editor.putString("avatar_small", user.getAvatarSmall());
            if (!user.getAvatarMiddle().equals("")) {
                editor.putString("avatar_middle", user.getAvatarMiddle());
                // Mirrors the middle avatar into the settings store so it remains after the user
                // store is cleared.
                setConstPrefValue(LAST_USER_AVATAR, user.getAvatarMiddle());
            }
            if (!user.getAvatarBig().equals(""))
                editor.putString("avatar_big", user.getAvatarBig());
            if (!user.getProfileUri().equals(""))
                editor.putString("profile_uri", user.getProfileUri());
            if (!user.getUsername().equals("")) {
                editor.putString("username", user.getUsername());
                setConstPrefValue(LAST_USER_NAME, user.getUsername());
            }
            if (!user.getAccessToken().equals(""))
                editor.putString("access_token", user.getAccessToken());
            if (!user.getRefreshToken().equals(""))
                editor.putString("refresh_token", user.getRefreshToken());
            if (!user.getEmail().equals(""))
                editor.putString("email", user.getEmail());
            if (!user.getLastName().equals(""))
                editor.putString("lastname", user.getLastName());
            if (!user.getFirstName().equals(""))
                editor.putString("firstname", user.getFirstName());
            if (!user.getGender().equals("")) {
                editor.putString("gender", user.getGender());
                setConstPrefValue(LAST_USER_GENDER, user.getGender());
            }
            if (!user.getBackground().equals("")) {
                editor.putString("background", user.getBackground());
            }
            if (user.getPurchases() != null) {
                editor.putStringSet("purchases", user.getPurchases());
            }
            if (user.getNetworks() != null) {
                editor.putStringSet("networks", user.getNetworks());
            }

            // These flags, the account status and the share rate are written on every call, so a
            // partial user's default values replace the stored ones.
            editor.putBoolean("is_full", user.isFull());
            editor.putBoolean("is_check_children", user.isCheckChildren());
            editor.putBoolean("is_verified_email", user.isEmailVerified());
            editor.putInt("account_status", user.getAccountStatus());
            editor.putString("share_rate", user.getShareRate());

            editor.apply();
        }
        // Runs even when user is null, as in saveUserAccount.
        AnalyticsManager.get().identity(user);
    }

    public void clearNotificationCount(int notificationId) {
        // Builds the same key as setNotificationCount and getNotificationCount, so this resets
        // getNotificationCount to -1.
        userPreferences.edit().remove("notification_count_" + notificationId).apply();
    }

    /**
     * Lint limits the const-pref methods to these four key constants; with SOURCE retention the
     * annotation is not kept at runtime.
     */
    @StringDef({LAST_USER_NAME, LAST_USER_AVATAR, LAST_USER_GENDER, LAST_USER_SOCIAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstField {
    }
}
