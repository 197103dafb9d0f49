/*
 * Drives the tasks section of the main screen against the server replacement. Two tasks are seeded
 * in one category and the list is shown. The test checks the row order and that tapping the top
 * row starts the task screen. It then uses each row's menu to postpone one task and block the
 * other, and checks each change both in the list and in the server's store. After every action,
 * settle runs the started requests and lets the loaders deliver before the next assertion.
 */
package com.gartavio.android.task;

import static com.gartavio.android.task.SignedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ViewTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class TaskAssistantTest {

    /**
     * The list is laid out first so that getChildAt returns rows. The position is a child index,
     * which matches the adapter position here because the 4000-pixel-tall layout holds every row
     * from the top.
     */
    static String title(RecyclerView list, int position) {
        SignedIn.laidOut(list);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvTaskTitle)).getText().toString();
    }

    @Test
    public void assistantShowsRecommendedTasksPostponesOneAndBlocksTheOther() throws Exception {
        SignedIn family = new SignedIn();
        // The first call creates category 10 and the second reuses it. The priorities 5 and 9
        // decide the order asserted below.
        family.task(1, "Read a book", 10).priority = 5;
        family.task(2, "Build a tower", 10).priority = 9;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showSection(R.id.nav_tasks);
        settle();

        RecyclerView list = main.findViewById(R.id.rlList);
        assertEquals(2, list.getAdapter().getItemCount());
        // The row with priority 9 is expected before the one with priority 5.
        assertEquals("Build a tower", title(list, 0));

        list.getChildAt(0).performClick();
        Intent task = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(2, task.getIntExtra(ViewTaskActivity.PARAM_TASK_ID, 0));

        // Row 1 holds task 1, because task 2 took row 0.
        list.getChildAt(1).findViewById(R.id.ivMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow's listener is called directly with the menu's item, so no popup window has to
        // be shown or tapped.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.assistant_postpone));
        settle();

        assertEquals(1, list.getAdapter().getItemCount());
        synchronized (family.store) {
            // The newest dashboard entry is taken as the postponement. It must name task 1 and be
            // postponed past the server's current time.
            Store.DashboardItem read = family.store.dashboard.get(family.store.dashboard.size() - 1);
            assertEquals(1, read.taskId);
            assertTrue(read.postponedUntil > Store.now());
        }

        // After the postponement only task 2 is left, now at row 0.
        list.getChildAt(0).findViewById(R.id.ivMenu).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.assistant_block));
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Blocks are keyed by user id and task id, for example "<userId>:2".
        assertTrue(family.store.blacklist.contains(family.user.id + ":2"));
    }
}
