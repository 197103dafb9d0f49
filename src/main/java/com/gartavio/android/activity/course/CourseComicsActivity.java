/*
 * Shows the quest comics of one course for the selected child in a pager. A cursor loader reads
 * quest results joined to the course's quests, and the same query backs the adapter delegate.
 * onCreateActivity reads the course id and start page, then builds the view, DAOs, toolbar and
 * pages, and only then starts the loader. Each load hands the cursor to the delegate, resizes the
 * page dots and scrolls to the start page once. Brushing-dialog callbacks call refreshComics, so
 * the pages are read again with the new results.
 */
package com.gartavio.android.activity.course;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.R;
import com.gartavio.android.adapter.delegate.ComicsAdapterDelegate;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.course.CourseDAO;
import com.gartavio.android.data.dao.course.QuestDAO;
import com.gartavio.android.data.dao.course.QuestResultDAO;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.course.QuestResult;
import com.gartavio.android.databinding.ComicsActivityBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.extras.flexrecycler.FlexRecyclerAdapter;
import com.gartavio.android.fragment.ToothBrushingDialogFragment;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;

import java.sql.SQLException;

/**
 * The comic pages of a course's quests for the selected child, one page per quest, opened at a
 * given position: a page to begin brushing, a countdown while the next one is blocked, the finished
 * comic, or a congratulation that opens the linked task.
 */
public class CourseComicsActivity extends GartavioAuthorizedActivity
        implements LoaderManager.LoaderCallbacks<Cursor>,
        ComicsAdapterDelegate.ComicsActionListener,
        ToothBrushingDialogFragment.ToothBrushingDialogListener,
        PagerRecyclerView.OnPageChangeListener {

    /**
     * Intent extra keys; PARAM_COMICS_POSITION is also the key for the saved page in the instance
     * state.
     */
    public static final String PARAM_COURSE_ID = "PARAM_COURSE_ID";
    public static final String PARAM_COMICS_POSITION = "PARAM_COMICS_POSITION";

    /**
     * Identifies the comics loader to the LoaderManager; refreshComics looks the loader up by this
     * id.
     */
    public static final int LOADER_ID_COMICS = 26;

    public ComicsActivityBinding binding;
    public ComicsAdapterDelegate comicsDelegate;
    public QuestResultDAO questResultDao;
    public QuestDAO questDao;
    public CourseDAO courseDao;

    /**
     * Stays 0 when the extra is missing; onCreateActivity then stops at the isIdExists check.
     */
    public int courseId;
    /**
     * Page to open with; applied once, when the first data arrives.
     */
    public int initialPosition;
    /**
     * Set on the first non-empty load; later loads only keep the page dots in range.
     */
    public boolean initialPositionApplied = false;

    /**
     * @param comicsId position of the comic page within the course's quests
     */
    public static Intent get(@NonNull Context context, int courseId, int comicsId) {
        // The comicsId argument is stored as the start page under PARAM_COMICS_POSITION.
        final Intent intent = new Intent(context, CourseComicsActivity.class);
        intent.putExtra(PARAM_COURSE_ID, courseId);
        intent.putExtra(PARAM_COMICS_POSITION, comicsId);
        return intent;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        courseId = getIntent().getIntExtra(PARAM_COURSE_ID, 0);
        initialPosition = getIntent().getIntExtra(PARAM_COMICS_POSITION, 0);
        if (savedInstanceState != null) {
            // A saved page wins over the intent extra, so recreating the activity reopens the page
            // that was being viewed, not the launch page.
            initialPosition = savedInstanceState.getInt(PARAM_COMICS_POSITION, initialPosition);
        }
        // Returning here leaves binding and the DAOs null; onSaveInstanceState checks binding for
        // null for this case.
        if (!isIdExists(courseId)) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.ac_comics);
        // The DAOs must exist before setUpToolbar and setUpComics, which both read them.
        initDao();
        setUpToolbar();
        setUpComics();

        // Started last, because onLoadFinished uses comicsDelegate and binding.
        getSupportLoaderManager().initLoader(LOADER_ID_COMICS, null, this);
    }

    public final void initDao() {
        try {
            questResultDao = HelperFactory.getHelper().getQuestResultDao();
            questDao = HelperFactory.getHelper().getQuestDao();
            courseDao = HelperFactory.getHelper().getCourseDao();
        } catch (SQLException exc) {
            // A DAO failure is rethrown unchecked, so creation ends with an exception instead of
            // an empty screen.
            throw new RuntimeException(exc);
        }
    }

    public final void setUpToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The course may be absent from the database, in which case the title is left empty.
            final Course course = courseDao.get(courseId);
            actionBar.setTitle(course != null ? course.getTitle() : "");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setUpComics() {
        final FlexRecyclerAdapter adapter = new FlexRecyclerAdapter();
        try {
            // The delegate gets its own prepared query; onCreateLoader prepares another from the
            // same builder method.
            comicsDelegate = new ComicsAdapterDelegate(adapter, buildQuestResultsQuery().prepare());
        } catch (SQLException exc) {
            throw new RuntimeException(exc);
        }
        comicsDelegate.setComicsActionListener(this);
        adapter.setAdapterDelegate(comicsDelegate);

        binding.prvComics.setAdapter(adapter);
        binding.prvComics.setOnPageChangeListener(this);
    }

    /**
     * Results of this course's quests for the selected child, in quest order.
     */
    @NonNull
    public final QueryBuilder<QuestResult, Integer> buildQuestResultsQuery() throws SQLException {
        // Results are taken for the child stored last in preferences, so the comics follow the
        // currently selected child.
        final int childId = PreferenceManager.getInstance(this).getLastChildId();
        final QueryBuilder<Quest, Integer> questQb = questDao.getQuestByCourseQb(courseId);
        final QueryBuilder<QuestResult, Integer> resultQb = questResultDao.getResultsByChildQb(childId);
        // The join keeps only the results whose quest belongs to courseId.
        resultQb.join(questQb);
        return resultQb;
    }

    public final void refreshComics() {
        // The loader is null until initLoader has run; onContentChanged makes an existing loader
        // read its query again.
        final Loader<Cursor> loader = getSupportLoaderManager().getLoader(LOADER_ID_COMICS);
        if (loader != null) {
            loader.onContentChanged();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // This is read back in onCreateActivity as initialPosition.
            outState.putInt(PARAM_COMICS_POSITION, binding.prvComics.currentPage);
        }
    }

    @Override
    public void onPageChanged(int currentPage) {
        binding.pagerIndicator.updateIndicatorSelection(currentPage);
    }

    @Override
    public void onShowToothBrushingDialog(int questId) {
        // The dialog is given the quest id and the page that is showing now.
        final ToothBrushingDialogFragment f = ToothBrushingDialogFragment.getInstance(questId, binding.prvComics.currentPage);
        f.setToothBrushingDialogListener(this);

        // commitAllowingStateLoss lets the dialog be added even after the state has been saved, at
        // the cost of not restoring it with that state.
        getSupportFragmentManager().beginTransaction()
                .add(f, "tooth_brushing")
                .commitAllowingStateLoss();
    }

    @Override
    public void onCloseComicsActivity() {
        finish();
    }

    /**
     * A finished comic is shown alone: toolbar and page dots fade out while it is looked at.
     */
    @Override
    public void onComicsViewStart() {
        binding.toolbar.animate().setDuration(250).alpha(0.0f);
        binding.pagerIndicator.animate().setDuration(250).alpha(0.0f);
    }

    @Override
    public void onComicsViewEnd() {
        binding.toolbar.animate().setDuration(250).alpha(1.0f);
        binding.pagerIndicator.animate().setDuration(250).alpha(1.0f);
    }

    /**
     * The brushing changed the quest results, so the pages are read again; a comic completed now is
     * brought into view.
     */
    @Override
    public void onQuestCompleted(int courseId, int comicsPosition, boolean isCompletedNow) {
        refreshComics();
        if (isCompletedNow) {
            binding.prvComics.smoothScrollToTargetPosition(comicsPosition);
        }
    }

    @Override
    public void onToothBrushingDialogClosed() {
        refreshComics();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateToUpIfTaskRoot();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        navigateToUpIfTaskRoot();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        try {
            // Each loader gets a freshly built query, so the child id is read again from
            // preferences.
            return questResultDao.getSupportSQLCursorLoader(this, buildQuestResultsQuery().prepare());
        } catch (SQLException exc) {
            throw new RuntimeException(exc);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Inactive pages count the quests left to the next one, so the order is read before binding.
        comicsDelegate.refreshLastCompletedQuestOrder(this, courseId);
        // The completed-quest order is refreshed first, so the pages bound here already see it.
        comicsDelegate.getDataSource().setData(data);

        final int count = comicsDelegate.getItemCount();
        // An empty cursor leaves initialPositionApplied false, so the first load with pages still
        // applies the start page.
        if (count == 0) {
            return;
        }
        // The windowed indicator refuses the one-argument form: it needs the number of dots shown.
        binding.pagerIndicator.setPageIndicators(count, Math.min(count, 5));
        if (!initialPositionApplied) {
            initialPositionApplied = true;
            // Clamped into the page range: a start page of 7 with 4 pages gives min(7, 3) = 3, and
            // a negative value gives 0.
            final int position = Math.max(0, Math.min(initialPosition, count - 1));
            // Scrolled after the pages are laid out.
            binding.prvComics.post(() -> binding.prvComics.smoothScrollToTargetPosition(position));
        } else {
            // Keeps the dot selection valid when a reload leaves fewer pages than the current page
            // index.
            binding.pagerIndicator.updateIndicatorSelection(Math.min(binding.prvComics.currentPage, count - 1));
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The delegate drops its cursor when the loader resets.
        comicsDelegate.getDataSource().setData(null);
    }
}
