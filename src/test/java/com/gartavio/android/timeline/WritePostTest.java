package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.canhub.cropper.CropImageActivity;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.testing.Backend;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class WritePostTest {

    @Test
    public void writesTextAndPhotoPostsAndEditsOne() throws Exception {
        Session session = Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.runRequests();

        // a text post from the timeline's menu
        main.findViewById(R.id.fabStatusPost).performClick();
        UpdateStatusActivity write = Robolectric.buildActivity(UpdateStatusActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) write.findViewById(R.id.edtPost)).setText("Mia laughs");
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        Store.Post text = session.store.posts.values().iterator().next();
        assertEquals("Mia laughs", text.content);

        // a photo post: the photo is picked and cropped, a second photo needs premium
        main.findViewById(R.id.fabStatusPhoto).performClick();
        write = Robolectric.buildActivity(UpdateStatusActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        write.getSupportFragmentManager().executePendingTransactions();
        crop(write, Session.photo(64, 48));
        write.findViewById(R.id.rlAddRoot).performClick();
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(premium.isShowing());
        premium.dismiss();
        ((EditText) write.findViewById(R.id.edtPost)).setText("At the zoo");
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        Store.Post photo = null;
        for (Store.Post p : session.store.posts.values()) if (p.content.equals("At the zoo")) photo = p;
        assertEquals(1, photo.media.size());
        assertEquals(64, session.store.photos.get(photo.media.get(0)).width);
        assertTrue(Views.texts(main).containsAll(java.util.List.of("Mia laughs", "At the zoo")));

        // edit the photo post's text; its photo stays
        write = Robolectric.buildActivity(UpdateStatusActivity.class, UpdateStatusActivity.get(main,
                UpdateStatusActivity.Type.SIMPLE, UUID.fromString(photo.uuid), 0, null)).setup().get();
        EditText edit = write.findViewById(R.id.edtPost);
        assertEquals("At the zoo", edit.getText().toString());
        edit.setText("At the zoo with Grandma");
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        assertEquals("At the zoo with Grandma", photo.content);
        assertEquals(1, photo.media.size());
        assertTrue(Views.texts(main).contains("At the zoo with Grandma"));
    }

    /** Answers the cropper the screen opened: the picked file, cropped. */
    static void crop(Activity screen, android.net.Uri picked) {
        ShadowActivity.IntentForResult cropRequest = shadowOf(screen).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Views.button(cropper, "Crop").performClick();
        shadowOf(screen).receiveResult(cropRequest.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}
