/*
 * Builds a splat-type course in the shared test store and drives its screen end to end.
 * splatCourse registers task 21 and course 84 with two quests: a video quest whose meta JSON holds
 * comic and cover images, the video URL and a hint, and a task quest pointing at task 21.
 * openSeenCourse reuses it and opens the screen with the info dialog suppressed. The test follows
 * the banner's link through DispatchActivity to the course screen, pages through the info dialog,
 * plays the video quest with a faked two-second length until it is done, opens the comics and then
 * resets progress.
 */
package com.gartavio.android.course;

import static com.gartavio.android.task.SignedIn.laidOut;
import static com.gartavio.android.task.SignedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.course.CourseComicsActivity;
import com.gartavio.android.activity.course.ViewSplatCourseActivity;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.course.QuestResultDAO;
import com.gartavio.android.fragment.CourseInfoDialogFragment;
import com.gartavio.android.fragment.ToothBrushingDialogFragment;
import com.gartavio.android.task.SignedIn;
import com.gartavio.android.view.ad.SplatBannerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SplatCourseTest {

    /**
     * The quest meta's video URL; the test registers its faked duration under this same URI, so
     * the two must match.
     */
    static final String VIDEO = "https://app.example/media/splat/1.mp4";

    /**
     * Both the test and openSeenCourse call this before building the course screen for id 84, the
     * course id added here.
     */
    public static void splatCourse(SignedIn family) {
        family.task(21, "Brush with a song", 40);
        // The store is edited under its own monitor, the same lock the family helpers take, so
        // code synchronized on it never sees the course half built.
        synchronized (family.store) {
            Store.Course course = family.store.addCourse(84, "Brushing teeth", "splat", "");
            course.taskIds.add(21);
            // %s is filled by String.format: "comic1" gives a w320 image ending in comic1.jpg at
            // 320×480, and "cover1" gives the cover the same way.
            String image = "{\"width\":320,\"height\":480,\"w320\":\"https://app.example/media/splat/%s.jpg\"}";
            Store.Quest brush = new Store.Quest(501, "Morning brushing", "splat");
            // The video quest's meta carries the comics image, the video cover, VIDEO and one hint
            // at time 1.
            brush.meta = "{\"comics\":" + String.format(image, "comic1") + ",\"videocover\":" + String.format(image, "cover1")
                    + ",\"video\":\"" + VIDEO + "\",\"hints\":[{\"time\":1,\"text\":\"Now the back teeth\"}]}";
            Store.Quest story = new Store.Quest(502, "Brushing story", "task");
            // The second quest is of type task and points at task 21, registered on the family
            // just above.
            story.meta = "{\"task_id\":21}";
            course.quests.add(brush);
            course.quests.add(story);
        }
    }

    /** The course's screen, opened with its info pages already seen. */
    public static ViewSplatCourseActivity openSeenCourse(SignedIn family) throws InterruptedException {
        splatCourse(family);
        // Setting first_launch to false keeps the info dialog, which the test below meets on a
        // first visit, from opening; commit writes it synchronously, so it is in place before the
        // activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_gartavio_course_info_dialog", 0).edit()
                .putBoolean("pref_gartavio_course_info_dialog.first_launch", false).commit();
        // ViewSplatCourseActivity.get builds the intent for course 84, the id splatCourse used.
        ViewSplatCourseActivity screen = Robolectric.buildActivity(ViewSplatCourseActivity.class,
                ViewSplatCourseActivity.get(RuntimeEnvironment.getApplication(), 84)).setup().get();
        settle();
        return screen;
    }

    /**
     * Runs without openSeenCourse, so first_launch is left unset and the info dialog appears.
     */
    @Test
    public void bannerOpensTheCourseWithItsInfoPagesBrushingAndReset() throws Exception {
        SignedIn family = new SignedIn();
        splatCourse(family);

        SplatBannerView banner = new SplatBannerView(RuntimeEnvironment.getApplication());
        // The banner starts its link through the application context, so the intent is read from
        // the application's shadow rather than an activity's.
        banner.findViewById(R.id.flSplatBanner).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link is handed to DispatchActivity, which in turn starts the course screen; that
        // second intent is read from the dispatch activity's shadow and used to build the screen.
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, link).setup().get();
        Intent course = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(ViewSplatCourseActivity.class.getName(), course.getComponent().getClassName());
        ViewSplatCourseActivity screen = Robolectric.buildActivity(ViewSplatCourseActivity.class, course).setup().get();
        settle();
        RecyclerView tasks = laidOut(screen.binding.rvTaskList);
        assertEquals(3, tasks.getAdapter().getItemCount());
        // The quest list is a RecyclerView inside the task list's rows; findViewById returns the
        // first one found.
        RecyclerView quests = laidOut((RecyclerView) tasks.findViewById(R.id.rvQuest));
        assertEquals(4, quests.getAdapter().getItemCount());

        // the info pages open on the first visit; "continue" leafs through them and closes
        CourseInfoDialogFragment info = (CourseInfoDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("course_info_dialog");
        // The dialog is found by its tag; its pager holds three pages, matching the three continue
        // clicks below.
        assertEquals(3, info.binding.prvCourseInfo.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            info.binding.btnContinue.performClick();
            settle();
        }
        // isAdded false shows the third click closed the dialog rather than just turning a page.
        assertFalse(info.isAdded());

        // Robolectric cannot read a real video, so a duration of 2000 ms is registered for VIDEO's
        // data source; the app has to ask for the same URI to get it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(screen, Uri.parse(VIDEO)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The second laid-out row of the quest list opens the brushing dialog, found next by the
        // tag "tooth_brushing".
        quests.getChildAt(1).performClick();
        settle();
        ToothBrushingDialogFragment brushing = (ToothBrushingDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tooth_brushing");
        // 2000 ms shows as 0:02, minutes then two-digit seconds.
        assertEquals("0:02", brushing.binding.tvTimer.getText().toString());   // the length, before it starts
        brushing.binding.btnStart.performClick();
        // Idling the main looper 3 seconds, longer than the faked 2-second length, lets playback
        // run to its end.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(ToothBrushingDialogFragment.DONE, brushing.playbackState);
        QuestResultDAO results = HelperFactory.getHelper().getQuestResultDao();
        // Finishing playback stores a quest result for this child and course 84, so the last
        // completed order is no longer null.
        assertNotNull(results.getLastCompletedQuestOrder(family.childId, 84));
        brushing.binding.ibPlay.performClick();
        // After playback, the play button starts CourseComicsActivity from the course screen.
        Intent comics = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseComicsActivity.class.getName(), comics.getComponent().getClassName());

        // back on the course, the progress is reset
        screen.onStart();
        // Settling after the direct onStart call lets the screen refresh before its restart button
        // is used.
        settle();
        screen.btnRestart.performClick();
        settle();
        // null: no completed quest order is left for this child in course 84.
        assertNull(results.getLastCompletedQuestOrder(family.childId, 84));
    }
}
