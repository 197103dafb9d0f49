/*
 * Opens profiles the way the app does, through the static Make helpers, and then builds the
 * activity from the intent they started. One test walks the tabs of another user's profile: an
 * about list, a kids list where only children visible to the viewer open, and a badges list that
 * loads again when its tab is reselected. The other delivers a badge push to the messaging service
 * while a badge screen is open, then checks the pop-up dialog and its share intent.
 */
package com.gartavio.android.family;

import static com.gartavio.android.family.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.BadgeActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.service.FirebaseNotificationService;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void aboutKidsBadgesAndABadge() {
        Store.User mother = Accounts.user("Olga", "female");
        Store.User father = Accounts.user("Ivan", "male");
        father.city = "Riga";
        father.about = "Builds boats";
        Store.Child tim = Accounts.child(mother, "Tim", "boy", 1);
        Accounts.store().relate(father, tim, 2, true);
        // A child of the father alone, with no link to the signed-in mother.
        Accounts.child(father, "Lisa", "girl", 2);
        Accounts.store().badges.put(1, new Store.Badge(1, "First steps", "Post a first photo"));
        Accounts.store().badges.put(2, new Store.Badge(2, "Storyteller", "Write ten posts"));
        // Only badge 2 is linked to the father, yet the badges tab lists both badges in the store,
        // as the counts below show.
        father.badges.put(2, 3);
        Accounts.signIn(mother);

        Bundle extras = new Bundle();
        extras.putInt("user_id", father.id);
        // Make starts the activity from the application context, so its intent is taken from the
        // application's shadow and the activity is built by hand.
        ProfileActivity.Make(RuntimeEnvironment.getApplication(), ProfileActivity.Profile.USER_ABOUT, extras);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Accounts.settle();
        // The about tab comes first, and its list has three rows for this profile.
        assertEquals(3, list(profile).getAdapter().getItemCount());

        // Kids: Tim opens; Lisa, whom the mother can't see, does not.
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        Accounts.settle();
        // Both of the father's children are listed, even the one the viewer can't open.
        assertEquals(2, list(profile).getChildCount());
        click(row(profile, R.id.tvName, "Lisa"));
        assertNull(shadowOf(profile).getNextStartedActivity());
        click(row(profile, R.id.tvName, "Tim"));
        assertEquals(tim.id, shadowOf(profile).getNextStartedActivity().getIntExtra("child_id", 0));

        tabs.getTabAt(2).select();
        Accounts.settle();
        assertEquals(2, list(profile).getChildCount());
        Accounts.store().badges.remove(1);  // taken off the server: it leaves the list
        // Switching away and back makes the badges tab load again, which picks up the removal.
        tabs.getTabAt(0).select();
        tabs.getTabAt(2).select();
        Accounts.settle();
        assertEquals(1, list(profile).getChildCount());
        click(row(profile, R.id.tvBadgeName, "Storyteller"));
        BadgeActivity badge = Robolectric.buildActivity(BadgeActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        Accounts.settle();
        assertEquals("Storyteller", ((TextView) badge.findViewById(R.id.tvBadgeName)).getText().toString());
        assertEquals(View.VISIBLE, badge.findViewById(R.id.tvBadgeLevel).getVisibility());
        assertEquals("Write ten posts", ((TextView) badge.findViewById(R.id.tvBadgeDescription)).getText().toString());
    }

    @Test
    public void newBadgePopUpFromItsPush() {
        Store.User mother = Accounts.user("Olga", "female");
        Accounts.child(mother, "Tim", "boy", 1);
        Accounts.signIn(mother);
        // The badge screen is opened before the push so the dialog can afterwards be looked up on
        // that screen's fragment manager.
        BadgeActivity.Make(RuntimeEnvironment.getApplication(), 2, mother.id, true);
        BadgeActivity screen = Robolectric.buildActivity(BadgeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        Store.Badge storyteller = new Store.Badge(2, "Storyteller", "Write ten posts");
        Accounts.store().badges.put(2, storyteller);
        // award records the badge for the user and returns the notification. push turns it into
        // the Bundle that the RemoteMessage is built from.
        Store.Notification notice = Accounts.store().award(mother, storyteller, 1);
        Robolectric.buildService(FirebaseNotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage(Accounts.store().push(notice)));
        Accounts.settle();
        // The dialog is a platform DialogFragment found by tag on the framework fragment manager,
        // not the support one.
        android.app.DialogFragment dialog = (android.app.DialogFragment) screen.getFragmentManager()
                .findFragmentByTag("onNewBadgeNotificationDialog");
        assertEquals("Storyteller", ((TextView) dialog.getView().findViewById(R.id.tvBadgeTitle)).getText().toString());
        click(dialog.getView().findViewById(R.id.btnShare));
        // Share opens a chooser, and the text is read from the intent it wraps under EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/badge/2"));
    }

    static RecyclerView list(ProfileActivity profile) {
        // Walks from the activity's first fragment into the child fragment in the content frame
        // and returns that page's RecyclerView. This relies on the profile's fragment nesting
        // staying as it is.
        return profile.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.flProfileContent).requireView().findViewById(R.id.recyclerView);
    }

    /**
     * Finds the laid-out row whose text view with the given id shows exactly this text, and fails
     * the test when none does. Only rows currently attached to the list are searched.
     */
    static View row(ProfileActivity profile, int textId, String text) {
        RecyclerView list = list(profile);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }
}
