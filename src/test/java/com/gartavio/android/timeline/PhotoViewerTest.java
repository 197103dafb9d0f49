/*
 * Opens PhotoViewerActivity in three ways and checks what shows. From a post's grid, the tapped
 * photo's position picks the pager page, and the title reads page plus one over the photo count.
 * From a single URI, only the photo view is visible. With no URI but a name, the avatar view shows
 * and carries the name as its content description. tagged finds a grid photo by the position tag
 * set on it.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;

import android.net.Uri;
import android.view.*;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.fragment.TimelineFragment;

import org.junit.Test;

import example.app.server.Store;

public class PhotoViewerTest extends Diary {

    @Test
    public void showsAPostsPhotosOneImageAndAnAvatar() throws Exception {
        signIn();
        Store.Post post = post(user, "Two photos", "2024-03-01 10:00:00");
        for (int i = 0; i < 2; i++) {
            // Each photo holds one byte; its size is set by hand on the Store record, and the post
            // lists it by slug.
            Store.Photo photo = store.newPhoto(user, "photo.jpg", "image/jpeg", new byte[1]);
            photo.width = 640;
            photo.height = 480;
            post.media.add(photo.slug);
        }
        MainActivity main = main();
        // Position 1 is the second photo, so the viewer opens on it and the title reads 2 / 2.
        tagged(card(((TimelineFragment) section(main)).getListView(), "Two photos"), 1).performClick();
        PhotoViewerActivity viewer = open(main, PhotoViewerActivity.class);
        assertEquals("2 / 2", viewer.getSupportActionBar().getTitle().toString());
        viewer.photosBinding.pager.setCurrentItem(0);
        assertEquals("1 / 2", viewer.getSupportActionBar().getTitle().toString());

        PhotoViewerActivity.get(main, Uri.parse("https://app.example/media/task.jpg"));
        viewer = open(main, PhotoViewerActivity.class);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ivPhoto).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.ivAvatar).getVisibility());

        PhotoViewerActivity.get(main, null, "female", "Ann Lee", true);
        viewer = open(main, PhotoViewerActivity.class);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ivAvatar).getVisibility());
        assertEquals("Ann Lee", viewer.findViewById(R.id.ivAvatar).getContentDescription());
    }

    /** The photo of the given position in a post's grid. */
    static View tagged(View view, int position) {
        // Depth-first search that checks a view before its children; calling equals on the boxed
        // position means a null or non-Integer tag just fails to match.
        if (Integer.valueOf(position).equals(view.getTag(R.id.photo_position_id))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i), position);
            if (found != null) return found;
        }
        // Null when no view in the tree carries the position.
        return null;
    }
}
