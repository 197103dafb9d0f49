/*
 * Sends analytics through the Amplitude SDK's shared singleton. The constructor configures and
 * initializes that instance, and every other method forwards to the same instance. Events keep the
 * name and parameters built by Event subclasses, screen views become a "Screen View" event, and
 * identity pushes the account's profile as user properties.
 */
package com.gartavio.android.framework.analytics.provider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.analytics.AbstractProvider;
import com.gartavio.android.framework.analytics.Event;
import com.gartavio.android.utils.LanguageUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class AmplitudeProvider extends AbstractProvider {

    public AmplitudeProvider(@NonNull Context context) {
        String apiKey = context.getResources().getString(R.string.amplitude_api_key);

        // Configured before initialize so the advertising-ID device identity is in place when the
        // SDK starts.
        Amplitude.getInstance().useAdvertisingIdForDeviceId();
        Amplitude.getInstance().initialize(context, apiKey);
    }

    /**
     * Asks the SDK to upload its queued events immediately.
     */
    @Override
    public void flush() {
        Amplitude.getInstance().uploadEvents();
    }

    /**
     * A null account leaves both the user id and the Identify null and passes them on as such. A
     * signed-in account sets the numeric account id as text and sends a profile of name, email, a
     * premium flag taken from isGolden, gender, and an admin task path built from the id and
     * formatted with LanguageUtils' default locale.
     */
    @Override
    public void identity(@Nullable UserAccount userAccount) {
        Identify identify = null;

        String userId = null;
        if (userAccount != null) {
            userId = String.valueOf(userAccount.getId());

            identify = new Identify();
            identify.set("first_name", userAccount.getFirstName());
            identify.set("last_name", userAccount.getLastName());
            identify.set("email", userAccount.getEmail());
            identify.set("premium", userAccount.isGolden());
            identify.set("gartavio_link", String.format(LanguageUtils.getDefaultLocale(), "%sadmin/task/edit/%d", "https://app.example/", userAccount.getId()));
            identify.set("gender", userAccount.getGender());
        }

        Amplitude.getInstance().setUserId(userId);
        Amplitude.getInstance().identify(identify);
    }

    /**
     * Wraps one name/value pair in a JSON object and sets it as user properties; if building the
     * object throws, the error is printed and nothing is sent.
     */
    @Override
    public void setUserAccountParam(String name, String value) {
        final JSONObject params = new JSONObject();
        try {
            params.put(name, value);

            Amplitude.getInstance().setUserProperties(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEvent(@NonNull Event event) {
        Amplitude.getInstance().logEvent(event.getEventName(), event.getEventParams());
    }

    /**
     * The event is logged even when adding the name fails, and in that case it goes out with empty
     * parameters.
     */
    @Override
    public void trackScreen(String screenName) {
        final JSONObject params = new JSONObject();
        try {
            params.put("Name", screenName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Amplitude.getInstance().logEvent("Screen View", params);
    }

}
