/*
 * Sets up process-wide services when the app starts. Setup stops at once if required app splits
 * are missing. Otherwise it runs Firebase, the Fresco image pipeline, Joda-Time, analytics, the
 * database helper, the locale, first-launch settings, installation data and hints, and finally
 * marks uploads failed if the upload service is not running. The object exposes itself through a
 * static instance assigned in onCreate, and releases the database helper in onTerminate.
 */
package com.gartavio.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.firebase.FirebaseApp;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.framework.AppInstallation;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.firebase.FirebaseRemoteConfigService;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;
import com.gartavio.android.service.PostService;
import com.gartavio.android.utils.HintHelper;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.ServicesUtils;

import java.sql.SQLException;

import net.danlew.android.joda.JodaTimeAndroid;

public class ApplicationController extends Application {

    /**
     * Prefixed with the fully qualified class name, giving the file name
     * com.gartavio.android.ApplicationController.localpref.
     */
    public static final String PREF_LOCAL = ApplicationController.class.getName() + ".localpref";
    public static final String FIRST_VISIT = "FIRST_VISIT";

    public static ApplicationController instance;

    @NonNull
    public static ApplicationController get() {
        // Returns the instance stored by onCreate; before that assignment, or when onCreate
        // returned early on missing splits, the field is still null.
        return instance;
    }

    public final void initFirebase() {
        // The default Firebase app is set up before the token provider and remote-config service
        // are initialized.
        FirebaseApp.initializeApp(this);
        FirebaseTokenProvider.init();
        FirebaseRemoteConfigService.init();
    }

    public final void initFirstVisitSettings() {
        SharedPreferences localPreferences = getSharedPreferences(PREF_LOCAL, Context.MODE_PRIVATE);
        // The default is false, so on a launch with no stored value the flag is written true and
        // measurement units are set; every later launch reads true and skips both. The write uses
        // apply, so it is saved asynchronously.
        boolean isFirstVisit = localPreferences.getBoolean(FIRST_VISIT, false);

        if (!isFirstVisit) {
            localPreferences.edit().putBoolean(FIRST_VISIT, true).apply();
            LanguageUtils.setMeasurement(getApplicationContext());
        }
    }

    public final void initFresco() {
        // Both disk caches use the builder defaults; one is the main cache and one the small-image
        // cache, and downsampling lets large images be decoded at a reduced size.
        final DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(getApplicationContext())
                .build();

        final DiskCacheConfig smallDiskcacheConfig = DiskCacheConfig.newBuilder(getApplicationContext()).build();

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getApplicationContext())
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setSmallImageDiskCacheConfig(smallDiskcacheConfig)
                .build();

        Fresco.initialize(getApplicationContext(), config);

    }

    public final void resetFailedUploads() {

        // if not uploading now
        if (!ServicesUtils.isServiceRunning(this, PostService.class)) {
            try {
                // The DAO marks uploads failed only when no upload service is running; a
                // SQLException is printed and startup goes on.
                HelperFactory.getHelper().getUploadDao().setUploadsFailed();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app's chosen locale after each configuration change, as onCreate does at
        // startup.
        LanguageUtils.setLocale(getApplicationContext());
    }

    @Override
    public void onCreate() {

        // Make sure this is before calling super.onCreate
        final MissingSplitsManager splitManager = MissingSplitsManagerFactory.create(this);
        if (splitManager.disableAppIfMissingRequiredSplits()) {
            // Skip app initialization.
            return;
        }

        super.onCreate();

        // Assigned before any init step, so code called from the steps below can already reach
        // get().
        this.instance = this;

        initFirebase();

        initFresco();

        JodaTimeAndroid.init(this);

        AnalyticsManager.init(getApplicationContext());
        // The database helper is set here, before resetFailedUploads reads it through
        // HelperFactory.getHelper at the end of onCreate; moving that call above this line would
        // reach the helper before it is set.
        HelperFactory.setHelper(getApplicationContext());

        LanguageUtils.setLocale(getApplicationContext());

        initFirstVisitSettings();

        AppInstallation.init(this);

        HintHelper.noneHintsAreDisplayed(getApplicationContext());

        resetFailedUploads();

    }

    @Override
    public void onTerminate() {
        // Releases the database helper set in onCreate, then calls the superclass.
        HelperFactory.releaseHelper();
        super.onTerminate();
    }
}
