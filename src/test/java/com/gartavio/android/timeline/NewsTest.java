package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ViewPostActivity;
import com.gartavio.android.fragment.NewsFragment;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsTest {

    @Test
    public void showsSharedPostsWithTheCardActions() throws Exception {
        Session session = Session.signIn();
        Store.Child tom = session.stranger("Eve", "Tom");
        Store.Post walk = session.post(session.store.users.get(tom.ownerId), tom, "Tom walks", "2024-03-01 10:00:00");
        Store.Post talk = session.post(session.store.users.get(tom.ownerId), tom, "Tom talks", "2024-03-02 10:00:00");
        Store.Post own = session.post(session.user, "Mia sings", "2024-03-03 10:00:00");
        session.post(session.user, "Not shared", "2024-03-04 10:00:00");
        walk.isPublic = talk.isPublic = own.isPublic = true;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.binding.leftDrawer.getMenu().findItem(R.id.nav_news));
        Backend.runRequests();
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer);
        ListView list = news.getListView();
        assertTrue(Views.texts(main).containsAll(java.util.List.of("Tom walks", "Tom talks", "Mia sings")));
        assertFalse(Views.texts(main).contains("Not shared"));

        Views.post(list, "Tom walks").findViewById(R.id.tvLike).performClick();
        Backend.runRequests();
        assertTrue(walk.likes.contains(session.user.id));
        Views.post(list, "Tom talks").findViewById(R.id.ibMenu).performClick();
        Views.menu(4);
        Backend.runRequests();
        assertEquals(main.getString(R.string.news_complain_reply), ShadowToast.getTextOfLatestToast());
        assertTrue(talk.abuses.contains(session.user.id));

        // a like on a post its author stopped sharing meanwhile is refused (403) and undone
        talk.isPublic = false;
        Views.post(list, "Tom talks").findViewById(R.id.tvLike).performClick();
        Backend.runRequests();
        assertEquals("0", ((TextView) Views.post(list, "Tom talks").findViewById(R.id.tvLike)).getText().toString());
        assertTrue(talk.likes.isEmpty());

        // the own post: stop sharing it, and it leaves the news on the next refresh
        Views.post(list, "Mia sings").findViewById(R.id.ibMenu).performClick();
        Views.menu(2);
        Backend.runRequests();
        assertFalse(own.isPublic);
        news.onRefresh();
        Backend.runRequests();
        assertNull(Views.post(list, "Mia sings"));
        assertNull(Views.post(list, "Tom talks"));

        Views.post(list, "Tom walks").findViewById(R.id.tvComm).performClick();
        assertEquals(ViewPostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
