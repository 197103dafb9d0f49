package com.gartavio.android.timeline;

import static org.junit.Assert.*;

import android.content.Intent;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.broadcast.PhotoReceiver;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.view.upload.UploadsView;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import example.app.server.Store;

@Config(qualifiers = "h2000dp")
public class UploadTest extends Diary {

    @Test
    public void failedUploadsAreRetriedOrDeleted() throws Exception {
        signIn();
        // The controller is kept so the main screen can be paused, stopped and resumed around each
        // write.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The list's first child is the header, with one row per upload not yet done.
        UploadsView header = (UploadsView) ((TimelineFragment) section(main.get())).getListView().getChildAt(0);

        // meanwhile the user became a family friend, who may not post: the upload fails (403)
        child.relatives.get(user.id).kinshipId = 7;
        UpdateStatusActivity write = WritePostTest.write(main.get(), R.id.fabStatusPost);
        type(write, R.id.edtPost, "Hello");
        done(main, write);
        // The upload's row shows before the upload runs.
        assertEquals(1, header.getChildCount());
        Backend.runUploads();
        // A refused upload stays in the local database, marked FAIL_UPLOAD.
        assertEquals(Upload.Status.FAIL_UPLOAD, uploads().get(0).getStatus());

        // a parent again: retried from the timeline's header
        child.relatives.get(user.id).kinshipId = 1;
        header.getChildAt(0).findViewById(R.id.ibReload).performClick();
        Backend.runUploads();
        // A successful retry drops both the upload record and its header row.
        assertTrue(uploads().isEmpty());
        assertEquals(0, header.getChildCount());
        assertTrue(texts(main.get()).contains("Hello"));
        // "Hello" is the only post in the store so far.
        Store.Post hello = store.posts.values().iterator().next();

        // a weight of 0 is refused (400); deleted from the header
        done(main, WritePostTest.write(main.get(), R.id.fabStatusWeight));
        Backend.runUploads();
        // A refused weight upload is kept as failed, like a post.
        assertEquals(Upload.Status.FAIL_UPLOAD, uploads().get(0).getStatus());
        header.getChildAt(0).findViewById(R.id.ibDelete).performClick();
        settle();
        assertTrue(uploads().isEmpty());
        assertEquals(0, header.getChildCount());

        // the upload notification's actions: retry (it fails again), cancel, open the post
        done(main, WritePostTest.write(main.get(), R.id.fabStatusWeight));
        Backend.runUploads();
        // The failed upload's id is what the notification actions act on.
        int id = uploads().get(0).getId();
        action(PhotoReceiver.UPLOAD_RETRY, id, null);
        // Retry marks the upload UPLOADING at once, before it runs again.
        assertEquals(Upload.Status.UPLOADING, uploads().get(0).getStatus());
        Backend.runUploads();
        assertEquals(Upload.Status.FAIL_UPLOAD, uploads().get(0).getStatus());
        action(PhotoReceiver.UPLOAD_CANCEL, id, null);
        assertTrue(uploads().isEmpty());
        // SUCCESS with the earlier post's uuid opens that post; no upload is needed for it.
        action(PhotoReceiver.UPLOAD_SUCCESS, id, UUID.fromString(hello.uuid));
        assertNotNull(started(main.get(), ViewPostActivity.class));
    }

    /** Done on the screen opened over the main screen, which then comes back. */
    static void done(ActivityController<MainActivity> main, UpdateStatusActivity write) {
        // The main screen is stopped first so that restart and resume after done() run its return
        // callbacks, which the header and list checks depend on.
        main.pause().stop();
        done(write);
        main.restart().resume();
        settle();
    }

    static List<Upload> uploads() throws Exception {
        // Every upload record, whatever its status.
        return HelperFactory.getHelper().getUploadDao().queryForAll();
    }

    /**
     * What a tap on an action of PostService's upload notification delivers (Robolectric does not
     * route explicit broadcasts to manifest receivers without an intent filter).
     */
    void action(int status, int uploadId, UUID postId) {
        // The receiver reads status, upload id and post id from these three extras.
        new PhotoReceiver().onReceive(context, new Intent(context, PhotoReceiver.class)
                .putExtra("UPLOAD_STATUS", status).putExtra("UPLOAD_ID", uploadId).putExtra("POST_ID", postId));
    }
}
