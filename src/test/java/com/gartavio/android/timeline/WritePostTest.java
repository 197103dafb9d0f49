/*
 * Writes posts through UpdateStatusActivity and checks what the Store gets after
 * Backend.runUploads. It covers a text post and a photo post whose photo is picked and cropped;
 * adding a second photo on a free account shows a premium dialog. It also covers an edit of the
 * photo post's text that keeps its one photo. write and crop are shared with the sticker and
 * upload tests. write taps a button on the main screen and returns the screen it opened; crop
 * answers that screen's crop request as a user would.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.canhub.cropper.CropImageActivity;
import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.testing.Backend;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import example.app.server.Store;

public class WritePostTest extends Diary {

    @Test
    public void writesTextAndPhotoPostsAndEditsOne() throws Exception {
        signIn();
        MainActivity main = main();
        UpdateStatusActivity write = write(main, R.id.fabStatusPost);
        type(write, R.id.edtPost, "Mia laughs");
        done(write);
        Backend.runUploads();
        // The text post is the only one in the Store, so the first value is that post.
        assertEquals("Mia laughs", store.posts.values().iterator().next().content);

        // a photo post: the photo is picked and cropped; a second photo needs premium
        write = write(main, R.id.fabStatusPhoto);
        crop(write, photo(64, 48));
        // On a free account, the add-photo area shows a premium dialog instead of a second pick.
        write.findViewById(R.id.rlAddRoot).performClick();
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(premium.isShowing());
        premium.dismiss();
        type(write, R.id.edtPost, "At the zoo");
        done(write);
        Backend.runUploads();
        Store.Post photo = null;
        // Two posts exist now, so the photo post is found by its text.
        for (Store.Post p : store.posts.values()) if (p.content.equals("At the zoo")) photo = p;
        // The Store photo is 64 wide, the width passed to photo.
        assertEquals(64, store.photos.get(photo.media.get(0)).width);
        assertTrue(texts(main).containsAll(java.util.List.of("Mia laughs", "At the zoo")));

        // edit the photo post's text; its photo stays
        write = Robolectric.buildActivity(UpdateStatusActivity.class, UpdateStatusActivity.get(main,
                UpdateStatusActivity.Type.SIMPLE, UUID.fromString(photo.uuid), 0, null)).setup().get();
        // Opened for an existing post, the screen starts with the post's text.
        assertEquals("At the zoo", ((EditText) write.findViewById(R.id.edtPost)).getText().toString());
        type(write, R.id.edtPost, "At the zoo with Grandma");
        done(write);
        Backend.runUploads();
        assertEquals("At the zoo with Grandma", photo.content);
        // Editing only the text leaves the single media item in place.
        assertEquals(1, photo.media.size());
        assertTrue(texts(main).contains("At the zoo with Grandma"));
    }

    /** The post screen opened from the timeline's menu button. */
    static UpdateStatusActivity write(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return open(main, UpdateStatusActivity.class);
    }

    /** Answers the cropper the screen opened: the picked file, cropped. */
    static void crop(Activity screen, Uri picked) {
        // The screen's latest activity-for-result request is the crop request, which is used below
        // to return the result.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Setting up the cropper makes it start its own picker for a result, which then gets the
        // picked file as a RESULT_OK answer.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        // The cropper's Crop button is found by its text and tapped, which sets the cropper's
        // result.
        find(cropper.getWindow().getDecorView(), "Crop", null).performClick();
        // The cropper's result code and intent go back to the screen under the request the screen
        // made.
        shadowOf(screen).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
    }
}
