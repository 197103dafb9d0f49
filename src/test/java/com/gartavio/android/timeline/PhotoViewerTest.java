package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.PhotoViewerActivity;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Test
    public void showsAPostsPhotosOneImageAndAnAvatar() throws Exception {
        Session session = Session.signIn();
        Store.Post post = session.post(session.user, "Two photos", "2024-03-01 10:00:00");
        for (int i = 0; i < 2; i++) {
            Store.Photo photo = session.store.addPhoto(session.user, new byte[1]);
            photo.width = 640;
            photo.height = 480;
            post.media.add(photo.slug);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.runRequests();
        TimelineFragment timeline = (TimelineFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer);
        tagged(Views.post(timeline.getListView(), "Two photos"), 1).performClick();
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("2 / 2", viewer.getSupportActionBar().getTitle().toString());
        viewer.photosBinding.pager.setCurrentItem(0);
        assertEquals("1 / 2", viewer.getSupportActionBar().getTitle().toString());

        PhotoViewerActivity.get(main, Uri.parse("https://app.example/media/task.jpg"));
        viewer = Robolectric.buildActivity(PhotoViewerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ivPhoto).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.ivAvatar).getVisibility());

        PhotoViewerActivity.get(main, null, "female", "Ann Lee", true);
        viewer = Robolectric.buildActivity(PhotoViewerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ivAvatar).getVisibility());
        assertEquals("Ann Lee", viewer.findViewById(R.id.ivAvatar).getContentDescription());
    }

    /** The photo of the given position in a post's grid. */
    static View tagged(View view, int position) {
        if (Integer.valueOf(position).equals(view.getTag(R.id.photo_position_id))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), position);
                if (found != null) return found;
            }
        }
        return null;
    }
}
