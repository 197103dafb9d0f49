/*
 * Checks a signed-in start and the drawer. A post gets a like from a related user, with a
 * notification to its author. The app then starts from DispatchActivity's main intent and is
 * followed into MainActivity. The test checks that the post shows and that the drawer's
 * notification title counts one. It then opens each drawer item and checks the fragment class it
 * puts in the container, ending on the timeline, where the post shows again.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.Menu;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.fragment.*;
import com.gartavio.android.fragment.forms.FormsListFragment;
import com.gartavio.android.fragment.task.TaskStackFragment;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

import example.app.server.Store;

public class MainScreenTest extends Diary {

    @Test
    public void signedInStartOpensTheDrawerSections() throws Exception {
        signIn();
        Store.Post post = post(user, "First steps", "2024-03-01 10:00:00");
        Store.User bob = friend();
        post.likes.add(bob.id);
        store.notifyAuthor(post, bob, "like_new");

        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The MainActivity intent that the dispatch screen recorded is picked out and built.
        MainActivity main = open(dispatch, MainActivity.class);
        Backend.runRequests();
        assertTrue(texts(main).contains("First steps"));
        Menu menu = main.binding.leftDrawer.getMenu();
        assertEquals("Notifications (1)", menu.findItem(R.id.nav_notifications).getTitle().toString());

        // The two arrays are parallel, so the drawer item at index i must open the fragment class
        // at the same index. There are eight of each.
        int[] items = {R.id.nav_news, R.id.nav_tasks, R.id.nav_forms, R.id.nav_family, R.id.nav_birthdays,
                R.id.nav_notifications, R.id.nav_about, R.id.nav_timeline};
        Class<?>[] sections = {NewsFragment.class, TaskStackFragment.class, FormsListFragment.class, FamilyFragment.class,
                BirthdaysFragment.class, NotificationsFragment.class, AboutFragment.class, TimelineFragment.class};
        for (int i = 0; i < items.length; i++) assertEquals(sections[i], show(main, items[i]).getClass());
        assertTrue(texts(main).contains("First steps"));
    }
}
