package com.gartavio.android.activity.course;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.activity.promo.PurchaseActivity;
import com.gartavio.android.adapter.delegate.task.TaskAdapterDelegate;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.billing.BaseBillingActivity;
import com.gartavio.android.billing.InAppProduct;
import com.gartavio.android.billing.InAppPurchase;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.data.dao.course.CourseDAO;
import com.gartavio.android.data.dao.task.TaskCacheDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCache;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.EndlessLinearRecyclerListener;
import com.gartavio.android.extras.flexrecycler.datasource.OrmLiteDataSource;
import com.gartavio.android.view.toolbar.ChildIconPickerToolbar;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the course screens: reads the course from "PARAM_COURSE_ID", pages the course's tasks
 * for the selected child (courses/get) into the task cache, shows them through a cursor loader, and
 * sells a locked course's product. Subclasses build the list in onCreateActivity after calling
 * super, and supply the data source and the views for the hooks.
 */
public abstract class BaseViewCourseActivity extends BaseBillingActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id of the task list; subclasses use other ids for their own loaders.
     */
    protected static final int LOADER_ID_TASK_RESULT = 24;

    /**
     * 0 when the intent has no "PARAM_COURSE_ID".
     */
    public int courseId;
    /**
     * The child whose tasks are listed; set on the first start, then by child changes.
     */
    public int childId;
    /**
     * onStart runs after every stop; only the first start picks the child, creates the loader and
     * fetches.
     */
    public boolean started = false;

    public CourseDAO courseDao;
    public TaskResultDAO taskResultDao;
    public TaskCacheDAO taskCacheDao;
    public ApiRequestManager apiRequestManager;

    @Nullable
    public Loader<Cursor> taskLoader;
    @Nullable
    public Map<String, InAppProduct> products;
    /**
     * A purchase found in the store is verified once; a failed verify reports it again.
     */
    public boolean restoreVerifying = false;

    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // Other requests (star toggles) skip the list state and only reload the stored tasks
            // below.
            if (request.getRequestType() == ApiRequest.REST_COURSES_GET) {
                setListRefreshViewState(false);
                if (resultData != null) {
                    setHiddenTaskCount(resultData.getInt("hidden_tasks_count", 0));
                }
                // A first page replaces the list, so paging starts over; it also stores the course,
                // so its access is known from here on.
                if (request.getInt("since_id") == 0) {
                    taskEndlessListener.resetState();
                    checkCourseAccess();
                }
            }
            // Runs for every finished request, so the list shows whatever the response stored.
            refreshLoader(false);
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            if (request.getRequestType() == ApiRequest.REST_COURSES_GET) {
                setListRefreshViewState(false);
            } else {
                // A failed star toggle is undone by reloading the stored state.
                refreshLoader(false);
            }
            showError(exception);
        }
    };

    public final TaskAdapterDelegate.OnTaskAdapterClick taskAdapterClickListener = new TaskAdapterDelegate.OnTaskAdapterClick() {
        @Override
        public void onClickTag(int tag) {
            // Any tag opens the Montessori slide, without the restore button.
            Intent goldIntent = GoldActivity.get(BaseViewCourseActivity.this, GoldActivity.SLIDE_MONTESSORI);
            goldIntent.putExtra(PurchaseActivity.PARAM_SHOW_RESTORE_BUTTON, false);
            startActivity(goldIntent);
        }

        @Override
        public void onClickFavorite(Integer id, boolean isFav) {
            // Starred for the child currently shown, not the child of the clicked row.
            apiRequestManager.execute(ApiRequest.taskFavorite(id, childId, isFav), requestListener);
        }

        @Override
        public void onTaskItemClick(@NonNull TaskResult item) {
            openTask(item);
        }
    };

    public final EndlessLinearRecyclerListener taskEndlessListener = new EndlessLinearRecyclerListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // The list may hold a header, a footer and placeholders, so the offset is the number
            // of tasks actually loaded.
            requestTasks(getTaskDataSource().getCount());
        }
    };

    /**
     * The child picker's dropdown is anchored in the toolbar and would float over a moving list, so
     * it closes once the user drags the list.
     */
    public final RecyclerView.OnScrollListener taskListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Only the child picker toolbar has a dropdown to close.
                View toolbar = findViewById(R.id.toolbar);
                if (toolbar instanceof ChildIconPickerToolbar) {
                    ((ChildIconPickerToolbar) toolbar).dismissDropdown();
                }
            }
        }
    };

    /**
     * Reads the course and opens the DAOs; no views exist yet, the subclass sets its content after
     * this returns. Loading starts in onStart.
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        courseId = getIntent().getIntExtra("PARAM_COURSE_ID", 0);
        apiRequestManager = ApiRequestManager.get();
        initDao();
    }

    public void initDao() {
        try {
            courseDao = HelperFactory.getHelper().getCourseDao();
            taskResultDao = HelperFactory.getHelper().getTaskResultDao();
            taskCacheDao = HelperFactory.getHelper().getTaskCacheDao();
        } catch (SQLException exc) {
            // Without the DAOs the screen cannot work, so the error is rethrown unchecked.
            throw new RuntimeException(exc);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set only in onCreateActivity; if that did not run, nothing is loaded.
        if (apiRequestManager == null) {
            return;
        }

        if (!started) {
            started = true;
            childId = getChildIdParam();
            // getChildIdParam may have switched the selected child; the selection wins.
            final int selectedChildId = PreferenceManager.getInstance(this).getLastChildId();
            if (selectedChildId != 0) {
                childId = selectedChildId;
            }
            // The loader is created first, so cached tasks show while the first page is fetched.
            refreshLoader(true);
            requestTasks(0);
        } else {
            final int selectedChildId = PreferenceManager.getInstance(this).getLastChildId();
            if (selectedChildId != 0 && selectedChildId != childId) {
                // A child chosen on another screen while this one was stopped: reload for that
                // child.
                onChildSelect(new ChildChangedEvent(selectedChildId));
            } else {
                // A task opened from the list may have been completed or starred meanwhile.
                refreshLoader(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiRequestManager != null) {
            // Responses arriving while the screen is stopped no longer reach requestListener.
            apiRequestManager.removeListener(requestListener);
        }
    }

    @Nullable
    public Course getCourse() {
        // Null before initDao has run.
        return courseDao != null ? courseDao.get(courseId) : null;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getChildId() {
        return childId;
    }

    /**
     * The child to start with; by default the child selected in the app.
     */
    public int getChildIdParam() {
        return PreferenceManager.getInstance(this).getLastChildId();
    }

    public TaskResultDAO getTaskResultDao() {
        return taskResultDao;
    }

    public TaskAdapterDelegate.OnTaskAdapterClick getTaskAdapterClickListener() {
        return taskAdapterClickListener;
    }

    public RecyclerView.OnScrollListener getTaskEndlessListener() {
        return taskEndlessListener;
    }

    public RecyclerView.OnScrollListener getTaskListScrollListener() {
        return taskListScrollListener;
    }

    public abstract OrmLiteDataSource<TaskResult> getTaskDataSource();

    public abstract void setHiddenTaskCount(int count);

    public abstract void setListRefreshViewState(boolean isLoading);

    public abstract void showPurchaseLoader();

    public abstract void hidePurchaseLayout();

    /**
     * sinceId 0 asks for the first page; its response resets paging and checks course access.
     */
    public final void requestTasks(int sinceId) {
        setListRefreshViewState(true);
        apiRequestManager.execute(ApiRequest.coursesGet(childId, courseId, sinceId), requestListener);
    }

    /**
     * Locked tasks of a locked course are unlocked by buying the course; other locked tasks open
     * the Gold paywall with the task as the return intent.
     */
    public void openTask(@NonNull TaskResult item) {
        // Built first, since a locked task turns it into the paywall's return intent.
        Intent intent = ViewTaskActivity.get(this, item.getTask().getId(), item.getChildren().getId());
        if (!item.allowRead()) {
            final Course course = getCourse();
            // A course not stored yet falls through to the Gold paywall.
            if (course != null && !course.isAccessGranted()) {
                purchaseCourse();
                return;
            }
            final Intent goldIntent = item.getTask().isTag(Task.TAG_MONTESSORI)
                    ? GoldActivity.get(this, GoldActivity.SLIDE_MONTESSORI)
                    : GoldActivity.get(this, GoldActivity.SLIDE_GOLD, item.getChildren().getId());
            goldIntent.putExtra(PurchaseActivity.PARAM_RETURN_INTENT, intent);
            intent = goldIntent;
        }
        startActivity(intent);
    }

    @Subscribe
    public void onChildSelect(ChildChangedEvent event) {
        // 0 means no child; the same child needs no reload.
        if (event.childId == 0 || event.childId == childId) {
            return;
        }
        childId = event.childId;
        // Restarted rather than refreshed, since the query holds the child it was built with.
        restartLoader();
        requestTasks(0);
    }

    @NonNull
    public final QueryBuilder<TaskResult, Integer> buildTaskResultsQuery() throws SQLException {
        // The join keeps the child's results for tasks cached under this course's tag.
        final QueryBuilder<TaskCache, Integer> cacheQb = taskCacheDao.tagQb(TaskCache.tagCourse(courseId));
        final QueryBuilder<TaskResult, Integer> resultQb = taskResultDao.getTaskResultQb(childId);
        resultQb.join(cacheQb);
        return resultQb;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != LOADER_ID_TASK_RESULT) {
            // Only the task loader is built here; a subclass with other loader ids creates them
            // itself.
            throw new IllegalArgumentException("Unknown loader id " + id);
        }
        try {
            return taskResultDao.getSupportSQLCursorLoader(this, buildTaskResultsQuery().prepare());
        } catch (SQLException exc) {
            throw new RuntimeException(exc);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_ID_TASK_RESULT) {
            // data is null on reset, which lets the data source drop its cursor.
            getTaskDataSource().setData(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Goes through onLoadFinished so subclasses release their own cursors as well.
        onLoadFinished(loader, null);
    }

    /**
     * Reloads the task loader in place, creating it only when asked to.
     */
    public void refreshLoader(boolean loadIfMissing) {
        if (taskLoader != null) {
            // null until the loader is first created; onContentChanged reloads it with the same
            // query.
            taskLoader.onContentChanged();
        } else if (loadIfMissing) {
            taskLoader = getSupportLoaderManager().initLoader(LOADER_ID_TASK_RESULT, null, this);
        }
    }

    /**
     * Recreates the task loader, so its query uses the current child.
     */
    public void restartLoader() {
        // initLoader alone would return the existing loader with its old query, so it is destroyed
        // first.
        getSupportLoaderManager().destroyLoader(LOADER_ID_TASK_RESULT);
        taskLoader = getSupportLoaderManager().initLoader(LOADER_ID_TASK_RESULT, null, this);
    }

    /**
     * A granted course hides the purchase panel; a locked one asks the store whether it was bought
     * already (then it is verified again) or loads its price.
     */
    public final void checkCourseAccess() {
        final Course course = getCourse();
        if (course == null) {
            return;
        }
        if (course.isAccessGranted()) {
            hidePurchaseLayout();
        } else {
            queryPurchase(course.getProduct());
        }
    }

    public final void purchaseCourse() {
        final Course course = getCourse();
        // A granted course, or one not stored yet, starts no purchase.
        if (course == null || course.isAccessGranted()) {
            return;
        }
        showPurchaseLoader();
        purchase(course.getProduct());
    }

    @Override
    public void onProductLoaded(@NonNull Map<String, InAppProduct> skuDetailsList) {
        // An unmodifiable view over the store's map.
        products = Collections.unmodifiableMap(skuDetailsList);
    }

    /**
     * The course was bought already (possibly on another device), so the purchase is verified
     * with the server.
     */
    @Override
    public void onRestore(@NonNull InAppPurchase inAppPurchase) {
        super.onRestore(inAppPurchase);
        // A restore reported again once verifying has started does not verify again.
        if (!restoreVerifying) {
            restoreVerifying = true;
            showPurchaseLoader();
            verifyPurchase(inAppPurchase.productId, inAppPurchase);
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        showError(throwable);
    }

    /**
     * The store state is read again, so the purchase panel shows the price once more.
     */
    @Override
    public void onPurchaseCancelled() {
        checkCourseAccess();
    }

    /**
     * The course opens for good: access is stored, the panel hides and the tasks, now readable,
     * are fetched again.
     */
    @Override
    public void onPurchaseVerified() {
        try {
            // A failed write is only logged; the panel still hides, and the first-page response
            // below stores the course again.
            courseDao.setAccessGranted(courseId, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        hidePurchaseLayout();
        requestTasks(0);
    }

    public void showError(@NonNull Throwable throwable) {
        String errorText = getString(R.string.error_universal);
        if (throwable instanceof OperationException) {
            // Falls back to the universal error text when the exception has no text of its own.
            errorText = ExceptionResolver.resolveText((OperationException) throwable, this, errorText);
        }
        Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Chosen over the Throwable overload whenever the static type is OperationException.
     */
    public void showError(OperationException e) {
        Toast.makeText(this, ExceptionResolver.resolveText(e, this, R.string.error_universal), Toast.LENGTH_SHORT).show();
    }
}
