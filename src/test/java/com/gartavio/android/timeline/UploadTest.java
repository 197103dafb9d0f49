package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.activity.ViewPostActivity;
import com.gartavio.android.broadcast.PhotoReceiver;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.view.upload.UploadsView;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UploadTest {

    @Test
    public void failedUploadsAreRetriedOrDeleted() throws Exception {
        Session session = Session.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Backend.runRequests();
        TimelineFragment timeline = (TimelineFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer);
        UploadsView header = (UploadsView) timeline.getListView().getChildAt(0);

        // meanwhile the user became a family friend, who may not post: the upload fails (403)
        session.child.relatives.put(session.user.id, 7);
        UpdateStatusActivity write = MilestoneTest.open(main, R.id.fabStatusPost);
        ((EditText) write.findViewById(R.id.edtPost)).setText("Hello");
        done(controller, write);
        assertEquals(1, header.getChildCount());
        Session.runUploads();
        assertEquals(Upload.Status.FAIL_UPLOAD, uploads().get(0).getStatus());

        // a parent again: retried from the timeline's header
        session.child.relatives.put(session.user.id, 1);
        header.getChildAt(0).findViewById(R.id.ibReload).performClick();
        Session.runUploads();
        assertTrue(uploads().isEmpty());
        assertEquals(0, header.getChildCount());
        Store.Post hello = session.store.posts.values().iterator().next();
        assertTrue(Views.texts(main).contains("Hello"));

        // a weight of 0 is refused (400); deleted from the header
        done(controller, MilestoneTest.open(main, R.id.fabStatusWeight));
        Session.runUploads();
        assertEquals(Upload.Status.FAIL_UPLOAD, uploads().get(0).getStatus());
        header.getChildAt(0).findViewById(R.id.ibDelete).performClick();
        Views.settle();
        assertTrue(uploads().isEmpty());
        assertEquals(0, header.getChildCount());

        // the upload notification's actions: retry (it fails again), cancel, open the post
        done(controller, MilestoneTest.open(main, R.id.fabStatusWeight));
        Session.runUploads();
        int id = uploads().get(0).getId();
        notificationAction(PhotoReceiver.UPLOAD_RETRY, id, null);
        assertEquals(Upload.Status.UPLOADING, uploads().get(0).getStatus());
        Session.runUploads();
        assertEquals(Upload.Status.FAIL_UPLOAD, uploads().get(0).getStatus());
        notificationAction(PhotoReceiver.UPLOAD_CANCEL, id, null);
        assertTrue(uploads().isEmpty());
        notificationAction(PhotoReceiver.UPLOAD_SUCCESS, id, UUID.fromString(hello.uuid));
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewPostActivity.class.getName(), post.getComponent().getClassName());
    }

    /** Done on the screen opened over the main screen, which then comes back. */
    static void done(ActivityController<MainActivity> main, UpdateStatusActivity write) {
        main.pause().stop();
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        main.restart().resume();
        Views.settle();
    }

    static java.util.List<Upload> uploads() throws Exception {
        return HelperFactory.getHelper().getUploadDao().queryForAll();
    }

    /**
     * What a tap on an action of PostService's upload notification delivers (Robolectric does not
     * route explicit broadcasts to manifest receivers without an intent filter).
     */
    static void notificationAction(int status, int uploadId, UUID postId) {
        Intent action = new Intent(RuntimeEnvironment.getApplication(), PhotoReceiver.class)
                .putExtra("UPLOAD_STATUS", status).putExtra("UPLOAD_ID", uploadId).putExtra("POST_ID", postId);
        new PhotoReceiver().onReceive(RuntimeEnvironment.getApplication(), action);
    }
}
