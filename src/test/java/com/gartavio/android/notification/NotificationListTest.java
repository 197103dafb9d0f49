/*
 * Checks the notification list reached from the main screen's drawer against notifications made in
 * the test server's store. The drawer title carries the unread count, and the list shows the
 * notifications minus family invitations. Tapping a row opens its app link and marks it read. The
 * toolbar's check-all action clears the count on the server, in the local database and in the
 * drawer. settle runs between steps so requests and their posted results are done before each
 * check.
 */
package com.gartavio.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.fragment.NotificationsFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.testing.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    private final Store store = Backend.server().store();

    private static void settle() {
        // Idling before and after the requests lets the app queue its requests, then handle the
        // answers posted back to the main thread.
        ShadowLooper.idleMainLooper();
        Backend.runRequests();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listOpensANotificationAndMarksAllRead() throws Exception {
        Store.User user = Session.signIn(Session.newFamily("Mia", "girl", "2021-05-01"));
        // family invitations are never listed
        store.addNotification(user.id, "invite_family", "Bob", "Bob invites you", null, Store.SITE + "invite/abc");
        // The like has no app link (null) but has a site link; the badge below has both.
        store.addNotification(user.id, "like_new", "Bob", "Bob likes your post", null, Store.SITE + "post/" + UUID.randomUUID());
        Store.Notification badge = store.addNotification(user.id, "badge_new", "Badge", "You have a new badge",
                "gartavio://badge/5/", Store.SITE + "badge/5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Menu drawer = main.binding.leftDrawer.getMenu();
        // Two, not three: the like and the badge count, the invitation does not.
        assertEquals("Notifications (2)", drawer.findItem(R.id.nav_notifications).getTitle().toString());

        main.onNavigationItemSelected(drawer.findItem(R.id.nav_notifications));
        settle();
        ListView list = ((NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer)).getListView();
        assertEquals(2, list.getChildCount());
        // The badge, made last, is expected as the first row.
        assertEquals("You have a new badge", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.gartavio.android.action.ACTION_INTERNAL_VIEW", opened.getAction());
        // The tap carries the badge's gartavio link rather than its site link, plus the
        // notification's id as an extra.
        assertEquals("gartavio://badge/5/", opened.getDataString());
        assertEquals(badge.id, opened.getIntExtra("NOTIFICATION_INTENT_ID", 0));
        settle();
        // badge is the server's own object, so read turns true only once the mark-read request has
        // reached it.
        assertTrue(badge.read);
        assertEquals("Notifications (1)", drawer.findItem(R.id.nav_notifications).getTitle().toString());

        // performIdentifierAction returns true only when the item handled the action.
        assertTrue(main.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_check_all, 0));
        settle();
        assertEquals(0, store.unreadCount(user.id));
        assertEquals(0, HelperFactory.getHelper().getNotificationDao().getCountUnchecked());
        assertEquals("Notifications", drawer.findItem(R.id.nav_notifications).getTitle().toString());
    }
}
