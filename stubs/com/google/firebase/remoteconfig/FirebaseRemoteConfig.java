// Stand-in for Firebase Remote Config (not served by any registry here): serves the app's defaults from the xml resource; fetch finds no new values
// (a test may set some); no network.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * setConfigSettingsAsync ignores its settings, and setDefaultsAsync parses the resource on the
 * calling thread before returning a completed task, where Firebase does this work asynchronously.
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private static final Map<String, String> testValues = new HashMap<>();

    private final Map<String, String> values = new HashMap<>();

    /**
     * For tests only: values as if fetched from the console, read before the defaults. Nothing in the app may call this.
     */
    public static void setTestValues(@NonNull Map<String, String> fetched) {
        synchronized (testValues) {
            testValues.clear();
            testValues.putAll(fetched);
        }
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    // Reads <defaultsMap><entry><key>..</key><value>..</value></entry>...</defaultsMap>.
    @NonNull
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        defaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read defaults " + resourceId, e);
            return Tasks.forException(e);
        }
        synchronized (values) {
            values.clear();
            values.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    // Nothing is fetched, so nothing new is activated.
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    @NonNull
    public String getString(@NonNull String key) {
        synchronized (testValues) {
            if (testValues.containsKey(key)) return testValues.get(key);
        }
        synchronized (values) {
            String value = values.get(key);
            return value != null ? value : "";
        }
    }

    public boolean getBoolean(@NonNull String key) {
        String value = getString(key).trim().toLowerCase();
        // Firebase also counts t and y as true, case-insensitively; this stub does not accept
        // those two.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
