/*
 * Checks that a course quest marked brushed opens its comic and that the comic's congratulation
 * page starts the quest's task. It opens a seen course for a signed-in family and marks quest 501
 * completed for the child in the local database. It then reloads the list and clicks the quest
 * row, which starts CourseComicsActivity. The comic shows the completed page followed by the
 * congratulation, and the congratulation's button opens ViewTaskActivity and closes the comic.
 */
package com.gartavio.android.course;

import static com.gartavio.android.task.SignedIn.laidOut;
import static com.gartavio.android.task.SignedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.course.CourseComicsActivity;
import com.gartavio.android.activity.course.ViewSplatCourseActivity;
import com.gartavio.android.adapter.holder.comics.ComicsCompletedViewHolder;
import com.gartavio.android.adapter.holder.comics.ComicsTaskViewHolder;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.task.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseComicsTest {

    @Test
    public void aBrushedQuestOpensItsComicAndTheCongratulationOpensTheTask() throws Exception {
        SignedIn family = new SignedIn();
        // The shared SignedIn setup gives a family with a child and opens the course screen as
        // already seen.
        ViewSplatCourseActivity screen = SplatCourseTest.openSeenCourse(family);
        // The quest is completed in the local database only, so the screen does not show it until
        // its loader runs again.
        HelperFactory.getHelper().getQuestResultDao().setQuestCompletedByQuestAndChild(501, family.childId);
        // The reload is needed for the list to pick up the completed quest; settle then lets its
        // results arrive.
        screen.refreshLoader(false);
        settle();
        // The list is laid out explicitly so that its children exist and can be clicked.
        RecyclerView quests = laidOut((RecyclerView) screen.binding.rvTaskList.findViewById(R.id.rvQuest));
        // The second row holds quest 501 here.
        quests.getChildAt(1).performClick();
        CourseComicsActivity comics = Robolectric.buildActivity(CourseComicsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView pages = laidOut(comics.binding.prvComics);
        // A completed quest's comic has two pages: the comic itself and the congratulation.
        assertEquals(2, pages.getAdapter().getItemCount());
        assertTrue(pages.findViewHolderForAdapterPosition(0) instanceof ComicsCompletedViewHolder);
        ComicsTaskViewHolder congratulation = (ComicsTaskViewHolder) pages.findViewHolderForAdapterPosition(1);
        congratulation.binding.btnTaskBegin.performClick();
        Intent task = shadowOf(comics).getNextStartedActivity();
        assertEquals(ViewTaskActivity.class.getName(), task.getComponent().getClassName());
        // The task id travels as an int extra; the 0 default would show up if the extra were
        // missing.
        assertEquals(21, task.getIntExtra(ViewTaskActivity.PARAM_TASK_ID, 0));
        // Starting the task also finishes the comic, so going back does not return to it.
        assertTrue(comics.isFinishing());
    }
}
