/*
 * Shows the course catalogue from the local database through a cursor loader, while every start
 * asks the server for courses/list. When that request finishes, the loader is told its content
 * changed, so the stored courses are read again. The spinner and the empty view depend on whether
 * any course is stored yet: an empty catalogue shows the error or the empty text in place. The
 * request listener is removed in onStop, so answers that arrive later reach no stopped screen.
 */
package com.gartavio.android.activity.course;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.adapter.TaskCoursesPagesAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.course.CourseDAO;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.databinding.TaskCourseListActivityBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;

import java.sql.SQLException;

/**
 * Course catalogue: a pager of course cards from courses/list, stored courses shown at once. A card
 * opens its course through AppRouter.viewCourse.
 */
public class CourseListActivity extends GartavioAuthorizedActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Identifies the courses loader; the request listener looks the loader up by this id.
     */
    public static final int LOADER_ID_COURSES = 41;

    public TaskCourseListActivityBinding binding;
    public CourseDAO courseDao;
    /**
     * Prepared once in onCreateActivity and shared by the adapter and the loader.
     */
    public PreparedQuery<Course> coursesQuery;
    public TaskCoursesPagesAdapter adapter;
    public ApiRequestManager apiRequestManager;

    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            binding.pbCourses.setVisibility(View.GONE);
            Loader<Cursor> loader = getSupportLoaderManager().getLoader(LOADER_ID_COURSES);
            if (loader != null) {
                // The stored list is read again after the request, so courses fetched from the
                // server replace the first display.
                loader.onContentChanged();
            }
            // After a successful request, an empty database still shows the empty text instead of
            // a blank pager.
            if (!courseDao.existsData()) {
                showEmptyText(getString(R.string.course_list_empty));
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            binding.pbCourses.setVisibility(View.GONE);
            String message = ExceptionResolver.resolveText(exception, CourseListActivity.this, R.string.error_universal);
            // Stored courses stay on screen; only an empty catalogue shows the error in place.
            if (courseDao.existsData()) {
                Toast.makeText(CourseListActivity.this, message, Toast.LENGTH_SHORT).show();
            } else {
                showEmptyText(message);
            }
        }
    };

    public static Intent make(@NonNull Context context) {
        return new Intent(context, CourseListActivity.class);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.ac_task_course_list);
        // onStart and onStop do nothing while this is null, that is, until onCreateActivity has
        // run.
        apiRequestManager = ApiRequestManager.get();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.course_list_title);
            actionBar.setElevation(0);
        }

        try {
            courseDao = HelperFactory.getHelper().getCourseDao();
            coursesQuery = courseDao.getOrderedCourseQb().prepare();
        } catch (SQLException exc) {
            throw new RuntimeException(exc);
        }

        // The adapter starts without a cursor; onLoadFinished swaps one in.
        adapter = new TaskCoursesPagesAdapter(this, coursesQuery);
        binding.prvCourses.setLayoutManagerScaleValue(0.8f);
        binding.prvCourses.setAdapter(adapter);

        // The spinner shows only while nothing is stored yet.
        binding.pbCourses.setVisibility(courseDao.existsData() ? View.GONE : View.VISIBLE);
        getSupportLoaderManager().initLoader(LOADER_ID_COURSES, null, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (apiRequestManager == null) {
            return;
        }
        setAnalyticsScreenName(R.string.screen_name_course_list);
        // Fetched on every start, so access bought on a course screen shows on return.
        apiRequestManager.execute(ApiRequest.coursesList(), requestListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiRequestManager != null) {
            // Detaching the listener keeps answers that arrive after onStop from touching the
            // views.
            apiRequestManager.removeListener(requestListener);
        }
    }

    public final void showEmptyText(@NonNull String message) {
        // Shows the message in the empty view; only onLoadFinished hides it again.
        binding.emptyView.setEmptyViewNotFound(message);
        binding.emptyView.setVisibility(View.VISIBLE);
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
            // Loads the same prepared query the adapter was built with.
            return courseDao.getSupportSQLCursorLoader(this, coursesQuery);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
        // The empty view is hidden only when courses arrive; an empty cursor leaves it as it was.
        if (data != null && data.getCount() > 0) {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The adapter releases the old cursor when the loader resets.
        adapter.swapCursor(null);
    }
}
