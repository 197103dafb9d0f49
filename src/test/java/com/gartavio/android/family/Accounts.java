package com.gartavio.android.family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.testing.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import example.app.server.Store;

/**
 * Users and children on the server replacement, and a user signed in on the app.
 */
final class Accounts {

    private Accounts() {
    }

    /**
     * Users and children live in the store of the server that Backend runs.
     */
    static Store store() {
        return Backend.server().store();
    }

    static Store.User user(String firstname, String gender) {
        // Every edit to the store in these tests holds the store's lock.
        synchronized (store()) {
            Store.User user = store().createUser();
            user.firstname = firstname;
            user.gender = gender;
            user.email = firstname.toLowerCase() + "@mail.example";
            return user;
        }
    }

    static Store.Child child(Store.User owner, String name, String gender, int kinship) {
        synchronized (store()) {
            // Every child gets the same birth date.
            return store().createChild(owner, name, "2023-05-17", gender, kinship);
        }
    }

    /** The user signed in, then the app's start: Dispatch names the next screen. */
    static Intent signIn(Store.User user) {
        Session.signIn(user);
        // The same intent a launcher tap sends.
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Dispatch's requests must finish before it names the next screen.
        Backend.runRequests();
        return shadowOf(dispatch).getNextStartedActivity();
    }

    /** The next screen of that class the app started (leaving out those started before it). */
    static Intent started(Class<? extends Activity> type) {
        Intent intent;
        // Each intent read here is taken off the queue, so earlier screens are gone for later
        // calls.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are passed over.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Runs the requests started so far, the loaders' queries, and what their results start. */
    static void settle() {
        // Repeats while a service start is queued, since results can start services that send
        // further requests.
        do {
            Backend.runRequests();
            Backend.awaitLoaders();
        } while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
    }
}
