package com.gartavio.android.notification;

import static org.junit.Assert.assertEquals;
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
import com.gartavio.android.data.model.Notification;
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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Store store = Backend.server().store();
    private final List<Integer> unread = new ArrayList<>();

    @Subscribe
    public void onUnread(UnreadNotificationCountEvent event) {
        unread.add(event.unreadNotificationsCount);
    }

    @Before
    @After
    public void fresh() {
        EventBusProvider.safeUnregister(this);
    }

    @Test
    public void pushIsShownAndOpeningItShowsThePostAndMarksItRead() throws Exception {
        Store.User user = Session.signIn(Session.newFamily("Mia", "girl", "2021-05-01"));
        UUID post = UUID.randomUUID();
        Store.Notification sent = store.addNotification(user.id, "comment_new", "Bob", "Bob commented on your post",
                "gartavio://post/" + post, Store.SITE + "post/" + post);
        EventBusProvider.get().register(this);

        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(store.push(sent)));
        // family invitations are not shown
        service.onMessageReceived(new RemoteMessage(store.push(store.addNotification(user.id, "invite_family", "Bob",
                "Bob invites you", null, Store.SITE + "invite/abc"))));

        Notification stored = HelperFactory.getHelper().getNotificationDao().getNotification(sent.id);
        assertEquals(Boolean.FALSE, stored.getRead());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bob commented on your post", shadowOf(shown).getContentText().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
        assertEquals(DispatchActivity.class.getName(), target.activityInfo.name);
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, tap).setup().get();
        Intent opened = shadowOf(dispatch).getNextStartedActivity();   // the last one started
        assertEquals(ViewPostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
        assertEquals(post, opened.getSerializableExtra("PARAM_POST_ID"));
        assertEquals("comment_new", opened.getStringExtra("NOTIFICATION_INTENT_TYPE"));

        Backend.runRequests();
        assertTrue(sent.read);
        assertTrue(HelperFactory.getHelper().getNotificationDao().getNotification(sent.id).getRead());
        assertEquals(List.of(1, 0), unread);
    }

    @Test
    public void emailVerifiedAndPremiumPushesReloadTheAccount() throws Exception {
        Store.User user = Session.signIn(Session.newFamily("Mia", "girl", "2021-05-01"));
        Robolectric.buildActivity(MainActivity.class).setup();
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        PreferenceManager pm = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());

        user.emailVerified = true;
        service.onMessageReceived(new RemoteMessage(store.push(store.addNotification(user.id, "email_verified", "Gartavio",
                "Your e-mail is verified", null, Store.SITE + "account"))));
        Backend.runRequests();
        assertTrue(pm.getUserAccount().isEmailVerified());

        user.accountStatus = "premium";
        service.onMessageReceived(new RemoteMessage(store.push(store.addNotification(user.id, "premium_subscribe", "Gartavio",
                "Gold is yours", null, Store.SITE + "account"))));
        Backend.runRequests();
        assertTrue(pm.getUserAccount().isGolden());
    }
}
