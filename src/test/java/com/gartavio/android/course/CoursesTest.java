/*
 * Drives the course screens under Robolectric against the test server. The first test follows a
 * family from the dashboard's course banner through the catalogue into a course whose first task
 * is free and the rest locked, then buys that course through BillingClient's test purchases. The
 * second test checks that an unreadable course list from the server leaves the courses already
 * stored on the device. Each test seeds the server's Store under its lock, builds every next
 * screen from the Intent the previous one started, and settles before it reads views.
 */
package com.gartavio.android.course;

import static com.gartavio.android.task.SignedIn.laidOut;
import static com.gartavio.android.task.SignedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.course.CourseListActivity;
import com.gartavio.android.activity.course.ViewCourseActivity;
import com.gartavio.android.task.SignedIn;
import com.gartavio.android.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import example.app.server.AppServer;
import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /**
     * Runs after each test, so the purchase list set in the purchase test is not still handed to a
     * test that runs later.
     */
    @After
    public void unpaid() {
        BillingClient.setTestPurchases(null);
    }

    /**
     * The ru qualifier makes the screens use Russian resources wherever the app has them.
     */
    @Test
    @Config(qualifiers = "ru")
    public void courseBannerOpensTheCatalogueAndALockedCourseOpensOnceBought() throws Exception {
        SignedIn family = new SignedIn();
        family.task(1, "Read a book", 10);
        family.task(11, "Say the sounds", 30);
        family.task(12, "Tell a story", 30);
        // The server's request threads handle each call while holding this Store's lock, so edits
        // made here take it too. Course 7 lists tasks 11 and 12, and freeTasks of 1 leaves only
        // task 11 open without a purchase; task 1 is not in the course.
        synchronized (family.store) {
            Store.Course course = family.store.addCourse(7, "Speech games", "ordinary", "course.speech");
            course.freeTasks = 1;
            course.taskIds.add(11);
            course.taskIds.add(12);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showSection(R.id.nav_tasks);
        settle();
        RecyclerView dashboard = laidOut(main.findViewById(R.id.rlList));
        // Child 1 of the dashboard is the course banner; its click starts the catalogue, and that
        // Intent is what builds the activity below.
        dashboard.getChildAt(1).performClick();
        CourseListActivity catalogue = Robolectric.buildActivity(CourseListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView courses = laidOut(catalogue.binding.prvCourses);
        assertEquals(1, courses.getAdapter().getItemCount());
        courses.getChildAt(0).findViewById(R.id.btnOpen).performClick();

        ViewCourseActivity screen = Robolectric.buildActivity(ViewCourseActivity.class,
                shadowOf(catalogue).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView tasks = laidOut(screen.binding.rvTaskList);
        // Four rows for the course's two tasks: row 1 is task 11 and row 2 a locked task, as the
        // clicks below show. The partial-purchase panel shows while the course is unbought.
        assertEquals(4, tasks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.binding.purchasePartial.getVisibility());

        // a locked task asks to buy the course; the store answers unpaid
        tasks.getChildAt(2).performClick();
        settle();
        // No test purchases are set yet, so buying yields nothing: no screen starts, the panel and
        // the buy button stay, and the server records no purchase.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.binding.purchasePartial.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.purchaseButton.getVisibility());
        assertTrue(family.user.purchases.isEmpty());

        // Row 1 falls within freeTasks, so it opens the task screen without a purchase.
        tasks.getChildAt(1).performClick();
        Intent task = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(11, task.getIntExtra(ViewTaskActivity.PARAM_TASK_ID, 0));

        // bought in the store: the server takes the course's product and the course opens
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"productId\":\"course.speech\","
                + "\"purchaseToken\":\"speech-1\",\"purchaseState\":0}", "signature")));
        // The purchase JSON carries the course's product id and purchaseState 0, which the billing
        // library reads as purchased.
        screen.binding.purchaseButton.performClick();
        // Waits until the panel is hidden, the sign that the server has taken the purchase, before
        // it checks the account.
        Backend.await(() -> screen.binding.purchasePartial.getVisibility() != View.VISIBLE);
        assertTrue(family.user.purchases.contains("course.speech"));
    }

    @Test
    public void aCourseListTheAppCannotReadKeepsTheStoredCourses() throws Exception {
        SignedIn family = new SignedIn();
        synchronized (family.store) {
            family.store.addCourse(7, "Speech games", "ordinary", "");
        }
        ActivityController<CourseListActivity> opened = Robolectric.buildActivity(CourseListActivity.class).setup();
        settle();
        // The first load has saved the server's course into the local table.
        assertTrue(opened.get().courseDao.existsData());

        AppServer server = Backend.server();
        // route swaps in the new handler and returns the old one. The new handler answers the bare
        // string "not a list" with status 200, which is valid JSON but not a list.
        AppServer.Handler list = server.route("GET", "courses/list", call -> "not a list");
        try {
            // Cycles the activity through stop and restart while the bad handler is in place.
            opened.pause().stop().restart().start().resume();
            settle();
        } finally {
            // Later calls must reach the real handler, so it is put back even if the lifecycle
            // throws.
            server.route("GET", "courses/list", list);
        }
        // An unreadable list keeps the stored courses rather than clearing them.
        assertTrue(opened.get().courseDao.existsData());
    }
}
