/*
 * Drives the task screen against the server replacement and checks the results in its store. The
 * first test toggles a favourite on and off, then completes and dislikes a task. It also checks
 * that a child outside the family is refused, and that a premium task opens the paywall and closes
 * the screen. The second test completes a task whose confirmation is a post, by writing that post
 * and running the upload, and checks that a public report from another family is listed. Task
 * states are keyed by child id and task id, while dislikes are keyed by user id and task id.
 */
package com.gartavio.android.task;

import static com.gartavio.android.task.SignedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.gartavio.android.R;
import com.gartavio.android.activity.UpdateStatusActivity;

import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.activity.promo.PurchaseActivity;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ViewTaskTest {

    /**
     * The screen is built from the intent ViewTaskActivity.get makes, and setup runs it up to
     * resumed. The settle call then runs the requests and loaders so that callers see the loaded
     * task.
     */
    static ViewTaskActivity open(Application app, int taskId, int childId) throws InterruptedException {
        ViewTaskActivity screen = Robolectric.buildActivity(ViewTaskActivity.class, ViewTaskActivity.get(app, taskId, childId)).setup().get();
        settle();
        return screen;
    }

    @Test
    public void taskIsFavouredCompletedAndDislikedAndALockedOneOpensThePaywall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn family = new SignedIn();
        // Both tasks share category 20, which the first call creates.
        family.task(2, "Build a tower", 20);
        family.task(5, "Paint with fingers", 20).premium = true;

        ViewTaskActivity screen = open(app, 2, family.childId);
        assertEquals("Build a tower", screen.binding.taskAppBar.titleView.getText().toString());
        Menu menu = screen.binding.taskAppBar.getToolbar().getMenu();
        // Performing the favourite action twice is expected to set and then clear the favourite
        // flag.
        menu.performIdentifierAction(screen.favoriteItem.getItemId(), 0);
        settle();
        // The same state object is read again after the second toggle, so the check passes only if
        // the store changes that entry in place.
        Store.TaskState state = family.store.taskStates.get(family.childId + ":2");
        assertNotNull(state.favorite);
        menu.performIdentifierAction(screen.favoriteItem.getItemId(), 0);
        settle();
        assertNull(state.favorite);

        // Both taps happen before a single settle, so their requests run together.
        screen.binding.btnWeDidIt.performClick();
        screen.binding.btnDontLike.performClick();
        settle();
        assertNotNull(state.completed);
        assertFalse(screen.binding.btnWeDidIt.isEnabled());
        assertTrue(family.store.dislikes.contains(family.user.id + ":2"));

        // a child of someone else: refused, the screen closes
        assertTrue(open(app, 2, family.childId + 1).isFinishing());

        // Task 5 is premium. Opening it is expected to start GoldActivity and finish the task
        // screen.
        screen = open(app, 5, family.childId);
        Intent gold = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoldActivity.class.getName(), gold.getComponent().getClassName());
        // The paywall carries an intent back to the task, which must point at task 5.
        Intent back = gold.getParcelableExtra(PurchaseActivity.PARAM_RETURN_INTENT);
        assertEquals(5, back.getIntExtra(ViewTaskActivity.PARAM_TASK_ID, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPostAboutTheTaskCompletesItAndSharedReportsShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn family = new SignedIn();
        // With its confirmation set to "post", the We did it button starts the write screen, as
        // the steps below follow.
        family.task(3, "Draw a cat", 20).confirmation = "post";
        // Another parent and child are created with a public report tied to task 3, so that report
        // is listed on task 3's screen.
        synchronized (family.store) {
            Store.User parent = family.store.createUser();
            Store.Post report = family.store.createPost(UUID.randomUUID().toString(), parent,
                    family.store.createChild(parent, "Tom", "2020-02-02", "boy", 1));
            report.content = "Our cat";
            report.published = "2024-03-01 10:00:00";
            report.taskId = 3;
            report.isPublic = true;
        }

        ViewTaskActivity screen = open(app, 3, family.childId);
        assertEquals(2, screen.acceptedPostAdapter.getItemCount());   // the report and the trailing spacer
        assertEquals(View.VISIBLE, screen.binding.rvAcceptedReports.getVisibility());

        screen.binding.btnWeDidIt.performClick();
        // The write screen is built from the intent the task screen recorded.
        UpdateStatusActivity write = Robolectric.buildActivity(UpdateStatusActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.edtPost)).setText("Mia's cat");
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        // PostService only records its starts, so runUploads runs the upload and its requests, and
        // settle then delivers the results.
        Backend.runUploads();
        settle();
        assertNotNull(family.store.taskStates.get(family.childId + ":3").completed);
        assertFalse(screen.binding.btnWeDidIt.isEnabled());
    }
}
