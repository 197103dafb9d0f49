package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.view.post.PostViewFactory;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TimelineTest {

    @Test
    public void showsPagesAndActsOnPosts() throws Exception {
        Session session = Session.signIn();
        Store.User bob = session.friend();
        for (int day = 1; day <= 21; day++) {
            session.post(session.user, "Old " + day, String.format("2023-01-%02d 10:00:00", day));
        }
        Store.Post note = session.post(bob, "Bob's note", "2024-03-01 10:00:00");
        Store.Post own = session.post(session.user, "Own post", "2024-03-02 10:00:00");
        session.post(bob, "Watch https://youtu.be/abcdefghijk", "2024-03-03 10:00:00");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.runRequests();
        TimelineFragment timeline = (TimelineFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer);
        ListView list = timeline.getListView();
        assertEquals(20, timeline.getListAdapter().getCount());

        // pull to refresh brings a post written meanwhile
        Store.Post fresh = session.post(bob, "Fresh news", "2024-03-04 10:00:00");
        timeline.onRefresh();
        Backend.runRequests();
        assertTrue(Views.texts(main).contains("Fresh news"));

        // like; a like on a post deleted meanwhile is refused (404) and undone
        Views.post(list, "Bob's note").findViewById(R.id.tvLike).performClick();
        Backend.runRequests();
        assertTrue(note.likes.contains(session.user.id));
        assertEquals("1", ((TextView) Views.post(list, "Bob's note").findViewById(R.id.tvLike)).getText().toString());
        session.store.posts.remove(fresh.uuid);
        Views.post(list, "Fresh news").findViewById(R.id.tvLike).performClick();
        assertEquals(1, HelperFactory.getHelper().getPostDao().getPost(UUID.fromString(fresh.uuid)).getNlike().intValue());
        Backend.runRequests();
        assertEquals("0", ((TextView) Views.post(list, "Fresh news").findViewById(R.id.tvLike)).getText().toString());

        // complain about Bob's post
        Views.post(list, "Bob's note").findViewById(R.id.ibMenu).performClick();
        Views.menu(4);
        Backend.runRequests();
        assertTrue(note.abuses.contains(session.user.id));
        assertEquals(main.getString(R.string.timeline_complain_reply), ShadowToast.getTextOfLatestToast());

        // share the own post through the chooser, then take the share away
        Views.post(list, "Own post").findViewById(R.id.ibShare).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        Backend.runRequests();
        assertTrue(own.isPublic);
        assertTrue(Views.post(list, "Own post").isPostPublic());
        Views.post(list, "Own post").findViewById(R.id.ibMenu).performClick();
        Views.menu(2);
        Backend.runRequests();
        assertFalse(own.isPublic);

        // the author's profile and the video
        Views.post(list, "Bob's note").findViewById(R.id.tvNameAuthor).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.id, profile.getBundleExtra("extras") == null ? profile.getIntExtra("user_id", 0) : profile.getBundleExtra("extras").getInt("user_id"));
        Views.post(list, "Watch https://youtu.be/abcdefghijk").findViewById(R.id.ibPlayVideo).performClick();
        assertEquals("vnd.youtube:abcdefghijk", shadowOf(main).getNextStartedActivity().getDataString());

        // delete the own post
        Views.post(list, "Own post").findViewById(R.id.ibMenu).performClick();
        Views.menu(1);
        Backend.runRequests();
        assertNull(session.store.posts.get(own.uuid));
        assertNull(Views.post(list, "Own post"));

        // scrolling to the end pulls the next page
        for (int i = 0; i < 5; i++) list.scrollListBy(list.getHeight());
        Backend.runRequests();
        Views.settle();
        // 21 old and 3 newer posts, less the deleted own one, and "Fresh news" still cached
        assertEquals(24, timeline.getListAdapter().getCount());
    }
}
