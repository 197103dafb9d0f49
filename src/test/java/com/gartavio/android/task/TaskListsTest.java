/*
 * Checks the task tabs of the main screen against tasks seeded on the test server. The category
 * grid groups tasks by the third argument of task, and a category opens its own list. Starring a
 * task marks it as a favourite on the server, and a task with a completion time shows struck
 * through on the completed tab. The tabs are selected in turn on one MainActivity, settling after
 * each so their lists are loaded before the views are read.
 */
package com.gartavio.android.task;

import static com.gartavio.android.task.SignedIn.laidOut;
import static com.gartavio.android.task.SignedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ViewTaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

    @Test
    public void categoryListsItsTasksTheStarredOneIsAFavouriteAndDoneOnesAreCompleted() throws Exception {
        SignedIn family = new SignedIn();
        family.task(1, "Read a book", 10);
        family.task(2, "Build a tower", 20);
        family.task(3, "Sing a song", 20).difficulty = "high";
        // Task 3 shares category 20 with task 2. Giving it a completion time on the server places
        // it on the completed tab.
        family.store.taskState(family.childId, 3).completed = "2024-05-01T10:00:00Z";

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showSection(R.id.nav_tasks);
        settle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        settle();

        GridView grid = main.findViewById(android.R.id.list);
        // Tasks in categories 10 and 20 give two grid cells. Position 1 is category 20, as the
        // title checked below shows.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewTaskListActivity.class.getName(), next.getComponent().getClassName());

        ViewTaskListActivity category = Robolectric.buildActivity(ViewTaskListActivity.class, next).setup().get();
        settle();
        assertEquals("Category 20", category.getSupportActionBar().getTitle());
        // laidOut is applied before getChildAt so the list has rows to read.
        ListView list = laidOut(category.findViewById(android.R.id.list));
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("Build a tower", title.getText().toString());
        list.getChildAt(0).findViewById(R.id.ivStar).performClick();
        settle();
        // The star is sent to the server. The task's state in the Store is keyed by child id and
        // task id, and it is read under the Store's lock, the lock the server's threads hold while
        // they handle a call.
        synchronized (family.store) {
            assertNotNull(family.store.taskStates.get(family.childId + ":2").favorite);
        }

        // Tab 2 lists favourites, so task 2, starred above, comes first.
        tabs.getTabAt(2).select();
        settle();
        list = laidOut(main.findViewById(android.R.id.list));
        assertEquals("Build a tower", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        // Tab 3 lists completed tasks, which here means task 3.
        tabs.getTabAt(3).select();
        settle();
        list = laidOut(main.findViewById(android.R.id.list));
        TextView done = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("Sing a song", done.getText().toString());
        // the completed list strikes its tasks through
        assertNotEquals(0, done.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
