/*
 * Runs the timeline against the server Store with 24 posts: 21 old posts and one newer own post of
 * the user, plus two of a friend, one of them with a YouTube link. It checks the first page of 20,
 * pull to refresh, a like, and a like refused after the post was deleted. It also checks a
 * complaint, sharing through the chooser and unsharing, opening the author's profile and the
 * video, deleting the own post, and paging on scroll. Server-side effects are checked only after
 * Backend.runRequests.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import example.app.server.Store;

@Config(qualifiers = "h2000dp")
public class TimelineTest extends Diary {

    @Test
    public void showsPagesAndActsOnPosts() throws Exception {
        signIn();
        Store.User bob = friend();
        // Dates run from 2023-01-01 to 2023-01-21, older than every other post, so these posts
        // fill the end of the list.
        for (int day = 1; day <= 21; day++) post(user, "Old " + day, String.format("2023-01-%02d 10:00:00", day));
        Store.Post note = post(bob, "Bob's note", "2024-03-01 10:00:00");
        Store.Post own = post(user, "Own post", "2024-03-02 10:00:00");
        post(bob, "Watch https://youtu.be/abcdefghijk", "2024-03-03 10:00:00");
        MainActivity main = main();
        TimelineFragment timeline = (TimelineFragment) section(main);
        ListView list = timeline.getListView();
        // A page holds 20 of the 24 posts; the rest come from scrolling.
        assertEquals(20, timeline.getListAdapter().getCount());

        // pull to refresh brings a post written meanwhile
        Store.Post fresh = post(bob, "Fresh news", "2024-03-04 10:00:00");
        timeline.onRefresh();
        Backend.runRequests();
        assertTrue(texts(main).contains("Fresh news"));

        // like; a like on a post deleted meanwhile is refused (404) and undone
        click(list, "Bob's note", R.id.tvLike);
        Backend.runRequests();
        assertTrue(note.likes.contains(user.id));
        assertEquals("1", ((TextView) card(list, "Bob's note").findViewById(R.id.tvLike)).getText().toString());
        // Deleting the post from the Store makes the server refuse the like below.
        store.posts.remove(fresh.uuid);
        click(list, "Fresh news", R.id.tvLike);
        // The local database already counts the like before the request runs; the refusal then
        // takes the count back to 0.
        assertEquals(1, HelperFactory.getHelper().getPostDao().getPost(UUID.fromString(fresh.uuid)).getNlike().intValue());
        Backend.runRequests();
        assertEquals("0", ((TextView) card(list, "Fresh news").findViewById(R.id.tvLike)).getText().toString());

        click(list, "Bob's note", R.id.ibMenu);
        menu(4);
        Backend.runRequests();
        assertTrue(note.abuses.contains(user.id));
        assertEquals(main.getString(R.string.timeline_complain_reply), ShadowToast.getTextOfLatestToast());

        // share the own post through the chooser, then take the share away
        click(list, "Own post", R.id.ibShare);
        // The share button starts a chooser for a result; answering RESULT_OK is what makes the
        // post public.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        Backend.runRequests();
        assertTrue(own.isPublic && card(list, "Own post").isPostPublic());
        click(list, "Own post", R.id.ibMenu);
        menu(2);
        Backend.runRequests();
        assertFalse(own.isPublic);

        click(list, "Bob's note", R.id.tvNameAuthor);
        // The profile screen gets the author's id in the user_id extra.
        assertEquals(bob.id, started(main, ProfileActivity.class).getIntExtra("user_id", 0));
        click(list, "Watch https://youtu.be/abcdefghijk", R.id.ibPlayVideo);
        // The 11-character id from the youtu.be link becomes a vnd.youtube URI.
        assertEquals("vnd.youtube:abcdefghijk", shadowOf(main).getNextStartedActivity().getDataString());

        click(list, "Own post", R.id.ibMenu);
        // Entry 1 of the own post's menu deletes the post on the server and from the list.
        menu(1);
        Backend.runRequests();
        assertNull(store.posts.get(own.uuid));
        assertNull(card(list, "Own post"));

        // scrolling to the end pulls the next page
        for (int i = 0; i < 5; i++) list.scrollListBy(list.getHeight());
        Backend.runRequests();
        settle();
        // 21 old and 3 newer posts, less the deleted own one, and "Fresh news" still cached
        assertEquals(24, timeline.getListAdapter().getCount());
    }
}
