package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gartavio.android.R;
import com.gartavio.android.activity.CommentActivity;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.activity.ViewPostActivity;
import com.gartavio.android.fragment.ShareStatusDialogFragment;
import com.gartavio.android.testing.Backend;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostTest {

    @Test
    public void addsEditsAndDeletesComments() throws Exception {
        Session session = Session.signIn();
        Store.User bob = session.friend();
        Store.Post post = session.post(session.user, "Mia's first word", "2024-03-01 10:00:00");
        session.comment(bob, post, "Bravo!");

        ViewPostActivity view = Robolectric.buildActivity(ViewPostActivity.class,
                ViewPostActivity.Make(session.context(), UUID.fromString(post.uuid), false, false)).setup().get();
        Backend.runRequests();
        assertTrue(Views.texts(view).containsAll(java.util.List.of("Mia's first word", "Bravo!")));

        ((EditText) view.findViewById(R.id.edtComm)).setText("Thanks");
        view.findViewById(R.id.btnPostComm).performClick();
        Backend.runRequests();
        assertTrue(Views.texts(view).contains("Thanks"));
        assertEquals(2, session.store.comments.size() - session.commentsBefore);

        // edit the own comment in CommentActivity; blank text is not sent
        ListView list = view.findViewById(R.id.lvComm);
        int row = Views.row(list, "Thanks");
        list.performItemClick(list.getChildAt(row), row, 0);
        Views.menu(2);
        ShadowActivity.IntentForResult edit = shadowOf(view).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), edit.intent.getComponent().getClassName());
        ActivityController<CommentActivity> controller = Robolectric.buildActivity(CommentActivity.class, edit.intent).setup();
        CommentActivity commentActivity = controller.get();
        EditText text = commentActivity.findViewById(R.id.edtComment);
        assertEquals("Thanks", text.getText().toString());
        text.setText("  ");
        shadowOf(commentActivity).clickMenuItem(R.id.id_menu_done);
        Backend.runRequests();
        assertFalse(commentActivity.isFinishing());
        text.setText("Thanks, Bob");
        shadowOf(commentActivity).clickMenuItem(R.id.id_menu_done);
        Backend.runRequests();
        assertTrue(commentActivity.isFinishing());
        shadowOf(view).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        Backend.runRequests();
        assertTrue(Views.texts(view).contains("Thanks, Bob"));

        // the post's author deletes Bob's comment
        row = Views.row(list, "Bravo!");
        list.performItemClick(list.getChildAt(row), row, 0);
        Views.menu(1);
        Backend.runRequests();
        assertFalse(Views.texts(view).contains("Bravo!"));
        assertEquals(1, session.store.comments.size() - session.commentsBefore);
    }

    @Test
    public void taskPostAsksToShareAndRemembersTheAnswer() throws Exception {
        Session session = Session.signIn();
        session.user.emailVerified = true;
        session.refreshAccount();
        session.store.tasks.put(5, new Store.Task(5, "Draw a cat", 2, "Creativity"));
        UpdateStatusActivity write = Robolectric.buildActivity(UpdateStatusActivity.class, UpdateStatusActivity.get(
                session.context(), UpdateStatusActivity.Type.SIMPLE, null, 5, null)).setup().get();
        ((EditText) write.findViewById(R.id.edtPost)).setText("Our cat");
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        ViewPostActivity view = Robolectric.buildActivity(ViewPostActivity.class,
                Views.started(write, ViewPostActivity.class)).setup().get();
        Views.settle();
        ShareStatusDialogFragment dialog = (ShareStatusDialogFragment) view.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag("share_statuses_dialog_fragment");
        dialog.binding.cbRemember.setChecked(true);
        dialog.binding.btnShare.performClick();
        Backend.runRequests();
        Store.Post post = session.store.posts.values().iterator().next();
        assertTrue(post.isPublic);
        assertEquals("yes", session.user.rateShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(view).getNextStartedActivity().getAction());
    }

    @Test
    public void forbiddenAndMissingPostsOpenTheNoAccessPage() throws Exception {
        Session session = Session.signIn();
        Store.Child tom = session.stranger("Eve", "Tom");
        Store.Post hidden = session.post(session.store.users.get(tom.ownerId), tom, "Private", "2024-03-01 10:00:00");

        String[] uuids = {hidden.uuid, UUID.randomUUID().toString()};
        int[] codes = {403, 404};
        for (int i = 0; i < 2; i++) {
            ViewPostActivity view = Robolectric.buildActivity(ViewPostActivity.class,
                    ViewPostActivity.Make(session.context(), UUID.fromString(uuids[i]), false, false)).setup().get();
            Backend.runRequests();
            Intent next = Views.started(view, NoAccessActivity.class);
            assertEquals(codes[i], next.getIntExtra(NoAccessActivity.PARAM_ERROR_CODE, 0));
            assertTrue(view.isFinishing());
        }
    }
}
