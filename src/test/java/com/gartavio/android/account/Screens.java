package com.gartavio.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.android.activity.SignInActivity;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.SocialNetworkManager;
import com.gartavio.android.framework.social.networks.VkSocialNetwork;
import com.gartavio.android.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import example.app.server.Store;

/** Drives screens as the system would: starts what the app started, types, clicks. */
final class Screens {

    private Screens() {
    }

    /** The server's data, emptied. */
    static Store fresh() {
        Store s = Backend.server().store();
        // The store stays locked for the whole clear, so other code that synchronizes on it sees
        // it either fully emptied or untouched.
        synchronized (s) {
            s.users.clear();
            s.accessTokens.clear();
            s.refreshTokens.clear();
            s.socialIds.clear();
            s.emailTokens.clear();
            s.activations.clear();
            s.devices.clear();
            s.children.clear();
            s.outbox.clear();
        }
        return s;
    }

    /** Starts the activity the intent names or resolves to (manifest filters). */
    static Activity open(Intent intent) {
        // An intent with no component is resolved through the manifest's filters. If no activity
        // matches, this throws NullPointerException.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            // setup() takes the activity through create, start and resume to visible, so its views
            // are laid out before the caller touches them.
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app started (once its requests have run), started. */
    static Activity next() {
        Intent intent = nextIntent();
        // Returns null when the app started no activity.
        return intent == null ? null : open(intent);
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /**
     * The id must name a TextView (EditText included) under root. Otherwise this throws.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks the view, then runs the requests it started and delivers their results. */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View view) {
        // Idles the main looper first so that work the click posted runs and queues its requests,
        // and only then runs those requests. nextIntent runs them in the opposite order.
        view.performClick();
        ShadowLooper.idleMainLooper();
        Backend.runRequests();
    }

    static Intent nextIntent() {
        Backend.runRequests();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view of the type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // Root itself is checked before its children. The search is depth-first and returns null
        // when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in with a network's token, as SignInActivity does once the network hands it over. */
    static void signIn(String network, String token) {
        // Uses a new SignInActivity on each call, so no earlier screen's state takes part.
        Robolectric.buildActivity(SignInActivity.class).setup().get()
                .signInWithToken(new AccessTokenObject(token, network));
        Backend.runRequests();
    }

    /** The VK SDK hands a signed-in token to the callback of the network's sign-in request. */
    static void vkSignsIn(SocialNetworkManager networks, String token) {
        networks.get(VkSocialNetwork.class).getAccessTokenCallback()
                .done(new AccessTokenObject(token, VkSocialNetwork.ID), null);
        Backend.runRequests();
    }
}
