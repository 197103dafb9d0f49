package com.gartavio.android.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.analytics.AnalyticsManager;

import java.util.Random;

/**
 * This is the Class AppInstallation which is described to keep information
 * about the application's installation and it's tracking state.
 */
public class AppInstallation {

    /**
     * The shared preferences field
     */
    public SharedPreferences preferences;

    /**
     * Process-wide singleton; it stays null until init or get(Context) runs, and get() alone then
     * returns null.
     */
    public static AppInstallation instance;
    public boolean showIntroAnimation;

    /**
     * Initialize the instance of current Application installation.
     *
     * @param context the context.
     */
    public static void init(@NonNull Context context) {
        instance = new AppInstallation(context);
    }

    /**
     * Gets the single instance of AppInstallation.
     *
     * @return single instance of AppInstallation
     */
    public static AppInstallation get() {
        return instance;
    }

    /**
     * Gets the instance. Initialize instance if it is not initialized before.
     *
     * @param context the context
     * @return the instance of current Application installation.
     */
    public static AppInstallation get(@NonNull Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not hold on to an Activity.
            init(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Instantiates a new app installation.
     *
     * @param context application context to use.
     */
    public AppInstallation(@NonNull Context context) {

        preferences = context.getSharedPreferences("pref_gartavio_app_installation", Context.MODE_PRIVATE);

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int appVersion = packageInfo.versionCode;
            // The stored version is overwritten on every construction, so checkUpgradeApp compares
            // against the version of the current install, not the previous one.
            preferences.edit().putInt("pref_gartavio_app_installation.app_version", appVersion).apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The intro animation choice is made once per install and cached for this process.
        showIntroAnimation = resolveIntroAnimation();

        // On a first run the skip flag is forced to false so the intro cannot be skipped before
        // the app has launched at least once.
        if(getLaunchCount() == 0) {
            canSkipIntro(false);
        }

        sendBundleIdParam();
    }

    /**
     * On the first call the user is put at random into the animated or static group, and that
     * choice is stored and reported to analytics. Later calls return the stored value, so the
     * group never changes within one install.
     */
    public final boolean resolveIntroAnimation() {
        if (preferences.contains("pref_gartavio_app_installation.intro_anim")) {
            return preferences.getBoolean("pref_gartavio_app_installation.intro_anim", true);
        } else {
            boolean bool = new Random().nextBoolean();
            preferences.edit().putBoolean("pref_gartavio_app_installation.intro_anim", bool).apply();
            AnalyticsManager.get().setUserAccountParam("[Split Testing] Onboarding Animation", bool ? "Animated" : "Static");
            return bool;
        }
    }

    public final void sendBundleIdParam() {
        AnalyticsManager.get().setUserAccountParam("bundle_id", "com.gartavio.android");
    }

    /**
     * Check upgrade application
     *
     * @param appVersion the application version code
     * @return the check of upgrade application
     */
    public boolean checkUpgradeApp(int appVersion) {
        // A stored value of 0 means no version has been stored yet, so any non-zero version code
        // counts as an upgrade.
        return preferences.getInt("pref_gartavio_app_installation.app_version", 0) != appVersion;
    }

    /**
     * Gets the application version.
     *
     * @return the application version
     */
    public int getAppVersion() {
        return preferences.getInt("pref_gartavio_app_installation.app_version", 0);
    }

    /**
     * Gets earliest application installation time or 0 in case of error.
     *
     * @param context the context
     * @return the installation time
     */
    public long getInstallationTime(@NonNull Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package cannot be found, as stated in the description above.
            return 0;
        }
    }

    /**
     * Mark the event of app launch.
     */
    public void triggerLaunchApp() {
        int launchCount = preferences.getInt("pref_gartavio_app_installation.launch_count", 0);
        // The count goes up by one per call; it is read and then written, so calls from two
        // threads at once can lose one increment.
        preferences.edit().putInt("pref_gartavio_app_installation.launch_count", ++launchCount).apply();
    }

    /**
     * Return number of app launches.
     *
     * @return the provided launch count.
     */
    public int getLaunchCount() {
        return preferences.getInt("pref_gartavio_app_installation.launch_count", 0);
    }

    public boolean canShowIntroAnimation() {
        return showIntroAnimation;
    }

    public boolean canSkipIntro() {
        // Skipping needs more than one launch, for example a count of 2, and the flag must not be
        // set to false. When the flag is missing it counts as allowed.
        return getLaunchCount() > 1 && preferences.getBoolean("pref_gartavio_app_installation.skip_intro", true);
    }

    public void canSkipIntro(boolean canSkip){
        preferences.edit().putBoolean("pref_gartavio_app_installation.skip_intro", canSkip).apply();
    }

    @SuppressWarnings("all")
    public void tariffPlanSelected(boolean newValue) {
        preferences.edit().putBoolean("pref_gartavio_app_installation.tariff_plan_selected", newValue).apply();
    }

    /**
     * Always returns true; the stored tariff value is never read here.
     */
    public boolean tariffPlanSelected() {
        return true;
    }
}
