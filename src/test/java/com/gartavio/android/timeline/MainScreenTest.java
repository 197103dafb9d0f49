package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import com.gartavio.android.R;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.fragment.AboutFragment;
import com.gartavio.android.fragment.BirthdaysFragment;
import com.gartavio.android.fragment.FamilyFragment;
import com.gartavio.android.fragment.NewsFragment;
import com.gartavio.android.fragment.NotificationsFragment;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.fragment.forms.FormsListFragment;
import com.gartavio.android.fragment.task.TaskStackFragment;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void signedInStartOpensTheDrawerSections() throws Exception {
        Session session = Session.signIn();
        Store.Post post = session.post(session.user, "First steps", "2024-03-01 10:00:00");
        Store.User friend = session.friend();
        synchronized (session.store) {
            post.likes.add(friend.id);
            session.store.notifyAuthor(post, friend, "like_new", "2024-03-02T10:00:00+0000");
        }

        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Backend.runRequests();

        assertTrue(Views.texts(main).contains("First steps"));
        Menu menu = main.binding.leftDrawer.getMenu();
        assertEquals("Notifications (1)", menu.findItem(R.id.nav_notifications).getTitle().toString());

        int[] items = {R.id.nav_news, R.id.nav_tasks, R.id.nav_forms, R.id.nav_family, R.id.nav_birthdays,
                R.id.nav_notifications, R.id.nav_about, R.id.nav_timeline};
        Class<?>[] sections = {NewsFragment.class, TaskStackFragment.class, FormsListFragment.class, FamilyFragment.class,
                BirthdaysFragment.class, NotificationsFragment.class, AboutFragment.class, TimelineFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(menu.findItem(items[i]));
            ShadowLooper.idleMainLooper();
            Backend.runRequests();
            assertEquals(sections[i], main.getSupportFragmentManager().findFragmentById(R.id.frContainer).getClass());
        }
        assertTrue(Views.texts(main).contains("First steps"));
    }
}
