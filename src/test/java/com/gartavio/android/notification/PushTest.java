/*
 * Drives FirebaseNotificationService with pushes the test server builds from its own
 * notifications. It checks the tray, the local database, the server and the unread counts on the
 * event bus, which the test object records in order. The first test sends two comment pushes and
 * an invitation, then taps the first entry through Dispatch to the post screen. It checks that
 * opening the post removes only that post's tray entry. The second test changes account data on
 * the server and checks that the matching pushes reload the stored account.
 */
package com.gartavio.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ViewPostActivity;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.UnreadNotificationCountEvent;
import com.gartavio.android.service.FirebaseNotificationService;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.testing.Session;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Store store = Backend.server().store();
    /**
     * Counts in the order the bus posts them, filled only while this object is registered.
     */
    private final List<Integer> unread = new ArrayList<>();

    @Subscribe
    public void onUnread(UnreadNotificationCountEvent event) {
        unread.add(event.unreadNotificationsCount);
    }

    @Before
    @After
    public void fresh() {
        // Runs before and after each test, so the test object is not left registered on the bus.
        EventBusProvider.safeUnregister(this);
    }

    @Test
    public void commentPushesShowOneEntryPerPostAndOpeningAPostClearsItsOwn() throws Exception {
        Store.User user = Session.signIn(Session.newFamily("Mia", "girl", "2021-05-01"));
        UUID first = UUID.randomUUID(), second = UUID.randomUUID();
        String token;
        // The fixture is built under the store's lock, so code that synchronizes on the store sees
        // it made in one step.
        synchronized (store) {
            Store.Child child = store.children.get(user.childIds.iterator().next());
            Store.User bruno = store.createUser();
            bruno.firstname = "Bruno";
            store.relate(bruno, child, 3, true);
            for (UUID post : List.of(first, second)) store.createPost(post.toString(), user, child).published = "2024-03-01 10:00:00";
            // Bruno's token lets the comments below be written as him, so the pushes go to the
            // signed-in user.
            token = store.newAccessToken(bruno.id).value;
        }
        // Registered only now, so the recorded counts come from the pushes alone.
        EventBusProvider.get().register(this);

        // Bruno comments on both posts; each comment's push comes as the server made it
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        // Each comment's notification is taken as the last one in the store right after its
        // request, so the comments must run one at a time.
        List<Store.Notification> sent = new ArrayList<>();
        for (UUID post : List.of(first, second)) {
            comment(token, post, "Bravo!");
            sent.add(store.notifications.get(store.notifications.size() - 1));
            service.onMessageReceived(new RemoteMessage(store.push(sent.get(sent.size() - 1))));
        }
        // family invitations are not shown
        service.onMessageReceived(new RemoteMessage(store.push(store.addNotification(user.id, "invite_family", "Bob",
                "Bob invites you", null, Store.SITE + "invite/abc"))));

        // one tray entry for each post
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two entries: one per post, none for the invitation.
        assertEquals(2, shadowOf(manager).size());
        android.app.Notification shown = shownFor(manager, first);
        assertEquals("Bruno", shadowOf(shown).getContentTitle().toString());
        assertEquals("Bruno commented on your post", shadowOf(shown).getContentText().toString());
        // Showing the push stores the notification locally as unread.
        assertEquals(Boolean.FALSE, HelperFactory.getHelper().getNotificationDao().getNotification(sent.get(0).id).getRead());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap intent resolves through the manifest to Dispatch.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
        assertEquals(DispatchActivity.class.getName(), target.activityInfo.name);
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, tap).setup().get();
        Intent opened = shadowOf(dispatch).getNextStartedActivity();   // the last one started
        assertEquals(ViewPostActivity.class.getName(), opened.getComponent().getClassName());
        // Dispatch is expected to start the main screen under the post screen.
        assertEquals(MainActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
        assertEquals(first, opened.getSerializableExtra("PARAM_POST_ID"));
        assertEquals("comment_new", opened.getStringExtra("NOTIFICATION_INTENT_TYPE"));

        // The mark-read request runs here; after it, both the server's copy and the local row are
        // read.
        Backend.runRequests();
        assertTrue(sent.get(0).read);
        assertTrue(HelperFactory.getHelper().getNotificationDao().getNotification(sent.get(0).id).getRead());
        // The two comment pushes raise the count to 1 and then 2. Opening the first brings it back
        // to 1, and the invitation adds no value.
        assertEquals(List.of(1, 2, 1), unread);

        // showing the post takes its entry from the tray; the other post's stays
        Robolectric.buildActivity(ViewPostActivity.class, opened).setup();
        // Showing the post sends requests; once they run, its tray entry is gone while the other
        // post's remains.
        Backend.runRequests();
        assertEquals(1, shadowOf(manager).size());
        assertNull(shownFor(manager, first));
        assertNotNull(shownFor(manager, second));
    }

    // A comment on the post, written by the token's user through the server's comments/update.
    private static void comment(String token, UUID post, String content) throws Exception {
        // setDoOutput makes this a POST with a form body, in which only the content is
        // URL-encoded.
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://app.example/api/1/comments/update").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("access_token=" + token + "&uuid=" + post + "&content=" + URLEncoder.encode(content, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // A status other than 200 fails the test here, before a missing push would show up later.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    // The tray entry whose tap opens the post, or null.
    private static android.app.Notification shownFor(NotificationManager manager, UUID post) {
        for (android.app.Notification shown : shadowOf(manager).getAllNotifications()) {
            // Entries are told apart by the post's site link in their tap intent, not by
            // notification id.
            if ((Store.SITE + "post/" + post).equals(shadowOf(shown.contentIntent).getSavedIntent().getDataString())) return shown;
        }
        return null;
    }

    @Test
    public void emailVerifiedAndPremiumPushesReloadTheAccount() throws Exception {
        Store.User user = Session.signIn(Session.newFamily("Mia", "girl", "2021-05-01"));
        // The main screen is running while these pushes arrive.
        Robolectric.buildActivity(MainActivity.class).setup();
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        PreferenceManager pm = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());

        // The server's record is changed first, so the reload this push triggers reads the
        // verified state.
        user.emailVerified = true;
        service.onMessageReceived(new RemoteMessage(store.push(store.addNotification(user.id, "email_verified", "Gartavio",
                "Your e-mail is verified", null, Store.SITE + "account"))));
        Backend.runRequests();
        assertTrue(pm.getUserAccount().isEmailVerified());

        // Likewise the status is set on the server before the premium push, and isGolden is
        // expected true after the reload.
        user.accountStatus = "premium";
        service.onMessageReceived(new RemoteMessage(store.push(store.addNotification(user.id, "premium_subscribe", "Gartavio",
                "Gold is yours", null, Store.SITE + "account"))));
        Backend.runRequests();
        assertTrue(pm.getUserAccount().isGolden());
    }
}
