/*
 * Drives the news section against the server Store: only posts marked public show, whether from a
 * stranger's child or from the user. A like and a complaint reach the Store once
 * Backend.runRequests runs. A like on a post turned private meanwhile is refused, and its counter
 * falls back to 0. Unsharing the own post from its menu drops it on the next refresh, and the
 * comment button opens the post screen.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;

import android.widget.*;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.fragment.NewsFragment;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import example.app.server.Store;

/**
 * The 2000dp-tall screen qualifier gives the ListView room to create views for more cards at once,
 * and the lookups by text below need those views.
 */
@Config(qualifiers = "h2000dp")
public class NewsTest extends Diary {

    @Test
    public void showsSharedPostsWithTheCardActions() throws Exception {
        signIn();
        Store.Child tom = stranger("Tom");
        Store.Post walk = post(store.users.get(tom.ownerId), tom, "Tom walks", "2024-03-01 10:00:00");
        Store.Post talk = post(store.users.get(tom.ownerId), tom, "Tom talks", "2024-03-02 10:00:00");
        Store.Post own = post(user, "Mia sings", "2024-03-03 10:00:00");
        post(user, "Not shared", "2024-03-04 10:00:00");
        // These posts are made public after they are created; the fourth post stays private and
        // must be missing from the news.
        walk.isPublic = talk.isPublic = own.isPublic = true;
        MainActivity main = main();
        NewsFragment news = (NewsFragment) show(main, R.id.nav_news);
        ListView list = news.getListView();
        assertTrue(texts(main).containsAll(java.util.List.of("Tom walks", "Tom talks", "Mia sings")));
        assertFalse(texts(main).contains("Not shared"));

        click(list, "Tom walks", R.id.tvLike);
        Backend.runRequests();
        assertTrue(walk.likes.contains(user.id));
        click(list, "Tom talks", R.id.ibMenu);
        // Entry 4 of the card menu files a complaint, as the toast and the abuses set checked
        // below show.
        menu(4);
        Backend.runRequests();
        assertEquals(main.getString(R.string.news_complain_reply), ShadowToast.getTextOfLatestToast());
        assertTrue(talk.abuses.contains(user.id));

        // a like on a post its author stopped sharing meanwhile is refused (403) and undone
        talk.isPublic = false;
        click(list, "Tom talks", R.id.tvLike);
        Backend.runRequests();
        assertEquals("0", ((TextView) card(list, "Tom talks").findViewById(R.id.tvLike)).getText().toString());
        assertTrue(talk.likes.isEmpty());

        // the own post: stop sharing it, and it leaves the news on the next refresh
        click(list, "Mia sings", R.id.ibMenu);
        // Entry 2 stops sharing the post, which the Store shows as isPublic false.
        menu(2);
        Backend.runRequests();
        assertFalse(own.isPublic);
        news.onRefresh();
        Backend.runRequests();
        assertNull(card(list, "Mia sings"));
        // The post turned private before the like is gone too, since the refresh reloads only
        // shared posts.
        assertNull(card(list, "Tom talks"));

        click(list, "Tom walks", R.id.tvComm);
        assertNotNull(started(main, ViewPostActivity.class));
    }
}
