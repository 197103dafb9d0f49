/*
 * Checks that asking for a profile the signed-in user may not see ends on the no-access screen
 * with the matching title and subtitle. The test signs in a mother who has her own child, then
 * asks for an unknown user id and for another family's child. noAccess starts the profile request
 * and builds the ProfileActivity it launched. It then lets pending work settle and builds the
 * NoAccessActivity whose intent Accounts.started returns.
 */
package com.gartavio.android.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.gartavio.android.R;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class NoAccessTest {

    @Test
    public void unknownUserAndSomeoneElsesChild() {
        Store.User mother = Accounts.user("Olga", "female");
        Accounts.child(mother, "Tim", "boy", 1);
        Store.Child stranger = Accounts.child(Accounts.user("Inna", "female"), "Max", "boy", 1);
        Accounts.signIn(mother);

        // No created account is given id 99999, so this profile is expected to fail as not found.
        // The intent should carry error code 404, and the screen should show the not-found
        // subtitle.
        NoAccessActivity user = noAccess(ProfileActivity.Profile.USER_ABOUT, "user_id", 99999);
        assertEquals(404, user.getIntent().getIntExtra("error_code", 0));
        assertEquals(user.getString(R.string.no_access_title_user), user.getSupportActionBar().getTitle().toString());
        assertEquals(user.getString(R.string.no_access_not_found), user.getSupportActionBar().getSubtitle().toString());

        // Max belongs to Inna's family, not to the signed-in mother's, so the expected subtitle is
        // the forbidden one rather than not found.
        NoAccessActivity child = noAccess(ProfileActivity.Profile.CHILD_INFO, "child_id", stranger.id);
        assertEquals(child.getString(R.string.no_access_title_child), child.getSupportActionBar().getTitle().toString());
        assertEquals(child.getString(R.string.no_access_forbidden), child.getSupportActionBar().getSubtitle().toString());
    }

    static NoAccessActivity noAccess(ProfileActivity.Profile type, String key, int id) {
        Bundle extras = new Bundle();
        // The extras hold only the one id, under the key the profile type reads.
        extras.putInt(key, id);
        ProfileActivity.Make(RuntimeEnvironment.getApplication(), type, extras);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The no-access intent is looked up only after this, once the work queued by the profile
        // screen has run.
        Accounts.settle();
        return Robolectric.buildActivity(NoAccessActivity.class, Accounts.started(NoAccessActivity.class)).setup().get();
    }
}
