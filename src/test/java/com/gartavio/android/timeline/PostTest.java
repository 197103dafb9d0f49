/*
 * Tests the post screen on a 2000dp-tall screen: adding, editing and deleting comments, the share
 * prompt of a task post, and access errors. It extends Diary, which supplies the signed-in user,
 * store, context and helpers such as post, comment, type, done, texts and menu. Each step that
 * sends something runs the backend's queued requests before the store or the screen is checked.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.fragment.ShareStatusDialogFragment;
import com.gartavio.android.testing.Backend;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import example.app.server.Store;

@Config(qualifiers = "h2000dp")
public class PostTest extends Diary {

    @Test
    public void addsEditsAndDeletesComments() throws Exception {
        signIn();
        Store.Post post = post(user, "Mia's first word", "2024-03-01 10:00:00");
        comment(friend(), post, "Bravo!");
        ViewPostActivity view = view(post.uuid);
        assertTrue(texts(view).containsAll(java.util.List.of("Mia's first word", "Bravo!")));

        type(view, R.id.edtComm, "Thanks");
        view.findViewById(R.id.btnPostComm).performClick();
        Backend.runRequests();
        assertTrue(texts(view).contains("Thanks"));
        // The store now holds two comments on this post: the friend's and the new one.
        assertEquals(2, comments(post));

        // the post's header is no comment: tapping it opens no menu
        ListView list = view.findViewById(R.id.lvComm);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(ShadowPopupMenu.getLatestPopupMenu());

        // edit the own comment in CommentActivity; blank text is not sent
        clickRow(list, "Thanks");
        // menu(2) opens the comment editor, started for a result.
        menu(2);
        ShadowActivity.IntentForResult edit = shadowOf(view).getNextStartedActivityForResult();
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, edit.intent).setup().get();
        assertEquals("Thanks", ((EditText) comment.findViewById(R.id.edtComment)).getText().toString());
        type(comment, R.id.edtComment, "  ");
        done(comment);
        Backend.runRequests();
        assertFalse(comment.isFinishing());
        type(comment, R.id.edtComment, "Thanks, Bob");
        done(comment);
        Backend.runRequests();
        assertTrue(comment.isFinishing());
        // Even a cancelled result with no data is followed by the edited text appearing once the
        // requests run.
        shadowOf(view).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        Backend.runRequests();
        assertTrue(texts(view).contains("Thanks, Bob"));

        // the post's author deletes Bob's comment
        clickRow(list, "Bravo!");
        menu(1);
        Backend.runRequests();
        assertFalse(texts(view).contains("Bravo!"));
        assertEquals(1, comments(post));
    }

    @Test
    public void taskPostAsksToShareAndRemembersTheAnswer() throws Exception {
        signIn();
        // The verified email and refreshed account come first. The task and its category must
        // exist in the store before the post refers to task 5.
        user.emailVerified = true;
        refreshAccount();
        store.addTaskCategory(2, "Creativity");
        store.addTask(5, "Draw a cat", 2);
        // a post for a task opens once uploaded
        UpdateStatusActivity write = Robolectric.buildActivity(UpdateStatusActivity.class,
                UpdateStatusActivity.get(context, UpdateStatusActivity.Type.SIMPLE, null, 5, null)).setup().get();
        type(write, R.id.edtPost, "Our cat");
        done(write);
        // Posts go through a separate upload queue, run here with runUploads before the post
        // screen opens.
        Backend.runUploads();
        ViewPostActivity view = open(write, ViewPostActivity.class);
        settle();
        // The share prompt sits, under its tag, in the child manager of the container fragment.
        ShareStatusDialogFragment dialog = (ShareStatusDialogFragment) view.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag("share_statuses_dialog_fragment");
        // Checking remember before sharing is what stores the answer on the user.
        dialog.binding.cbRemember.setChecked(true);
        dialog.binding.btnShare.performClick();
        Backend.runRequests();
        assertTrue(store.posts.values().iterator().next().isPublic);
        assertEquals("yes", user.rateShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(view).getNextStartedActivity().getAction());
    }

    @Test
    public void forbiddenAndMissingPostsOpenTheNoAccessPage() throws Exception {
        signIn();
        Store.Child tom = stranger("Tom");
        // One post of an unrelated child, which this user may not see, and a random id that
        // matches no post. Their expected codes follow in the same order.
        String[] uuids = {post(store.users.get(tom.ownerId), tom, "Private", "2024-03-01 10:00:00").uuid, UUID.randomUUID().toString()};
        int[] codes = {403, 404};
        for (int i = 0; i < 2; i++) {
            ViewPostActivity view = view(uuids[i]);
            assertEquals(codes[i], started(view, NoAccessActivity.class).getIntExtra(NoAccessActivity.PARAM_ERROR_CODE, 0));
            // The post screen finishes itself after starting the no-access page.
            assertTrue(view.isFinishing());
        }
    }

    int comments(Store.Post post) {
        // Counts this post's comments in the store by uuid, whatever the screen shows.
        int n = 0;
        for (Store.Comment c : store.comments.values()) if (c.postUuid.equals(post.uuid)) n++;
        return n;
    }

    ViewPostActivity view(String uuid) {
        // Builds the post screen for a uuid and runs the requests its start sends.
        ViewPostActivity view = Robolectric.buildActivity(ViewPostActivity.class,
                ViewPostActivity.Make(context, UUID.fromString(uuid), false, false)).setup().get();
        Backend.runRequests();
        return view;
    }

    static void clickRow(ListView list, String text) {
        // Searches laid-out children only, adding the first visible position to turn a child index
        // into an adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
            }
        }
    }
}
