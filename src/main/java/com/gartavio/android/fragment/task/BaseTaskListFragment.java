/*
 * Lists task results for the selected child from a cursor loader over a local ORM query, while
 * server requests fill the database behind it; subclasses give the loader id, query, requests and
 * empty text. onActivityCreated builds the DAOs, the TaskAdapter wrapped in an ad-banner adapter,
 * the header and footer, and the scroll listener. Pull-to-refresh, a change of child and endless
 * scrolling each send a request through requestListener. The listener sets emptyCheckPending and
 * reloads the loader, and onLoadFinished swaps the cursor and, when the flag is set, shows either
 * the list or the empty message. onResume compares selectedChildId with the stored last child and
 * reloads everything when they differ.
 */
package com.gartavio.android.fragment.task;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.adapter.TaskAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.task.TaskCacheDAO;
import com.gartavio.android.data.dao.task.TaskDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.GartavioListFragment;
import com.gartavio.android.framework.EndlessScrollListener;
import com.gartavio.android.framework.MergeOnScrollListener;
import com.gartavio.android.framework.ad.AdWrapAdapterBuilder;
import com.gartavio.android.framework.ad.AdWrapListAdapter;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.view.ListRefreshView;

import java.sql.SQLException;

public abstract class BaseTaskListFragment extends GartavioListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        TaskAdapter.OnTaskAdapterClick, SwipeRefreshLayout.OnRefreshListener {

    public TaskAdapter taskAdapter;
    public ListRefreshView refreshView;

    public AdWrapListAdapter adWrapAdapter;
    public LoaderManager loaderManager;
    public Loader<Cursor> loader;

    public PreferenceManager mPreferenceManager;

    public TaskDAO mTaskDao;
    public TaskResultDAO mTaskResultDao;
    public TaskCacheDAO mTaskCacheDao;

    /**
     * Child whose tasks are loaded; onResume compares it with the stored last child id to notice a
     * change made on another screen.
     */
    public int selectedChildId = 0;
    /**
     * Set by every request result so the next loader delivery decides between the empty message
     * and the list; cleared once that check runs.
     */
    public boolean emptyCheckPending = false;

    /**
     * Passed to TaskAdapter as its third flag; subclasses override to change it.
     */
    public boolean lockUnavailableTask() {
        return true;
    }

    public abstract boolean markCompleted();

    public abstract boolean showPeriod();

    public void prepareArguments(Bundle args) {}

    @StringRes
    public int getAnalyticsScreenName() {
        // Zero means no screen name, and onStart then skips setting one.
        return 0;
    }

    public abstract int getLoaderId();

    public abstract String getEmptyString();

    @NonNull
    public abstract Request getRequest(int childId);

    @NonNull
    public abstract Request getRequest(int childId, int page);

    @Nullable
    public View getHeaderView() {
        return null;
    }

    /**
     * The default footer is refreshView, the progress row shown while endless scrolling fetches
     * the next page.
     */
    @Nullable
    public View getFooterView() {
        return refreshView;
    }

    @Nullable
    public AbsListView.OnScrollListener getOnScrollListener() {
        return null;
    }

    @NonNull
    public abstract QueryBuilder<TaskResult, Integer> getQuery();

    public int getAdBannerType() {
        return AdWrapAdapterBuilder.getBannerTypeByPriority(getActivity(), 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPreferenceManager = PreferenceManager.getInstance(getActivity());
        loaderManager = getLoaderManager();

        selectedChildId = mPreferenceManager.getLastChildId();

        try {
            mTaskDao = HelperFactory.getHelper().getTaskDao();
            mTaskResultDao = HelperFactory.getHelper().getTaskResultDao();
            mTaskCacheDao = HelperFactory.getHelper().getTaskCacheDao();
            // The adapter starts from a prepared unfiltered query on task results; the loader
            // later swaps in cursors from the subclass query.
            taskAdapter = new TaskAdapter(getActivity(), mTaskResultDao.queryBuilder().prepare(), markCompleted(), showPeriod(), lockUnavailableTask());
            taskAdapter.setOnTaskAdapterListener(this);
        } catch (SQLException e) {
            // Any SQL failure while building DAOs or the adapter is rethrown unchecked and ends
            // fragment creation.
            throw new RuntimeException(e);
        }

        // Receives savedInstanceState, which is null on first creation.
        prepareArguments(savedInstanceState);

        // Clearing the adapter makes the check below true, so the header and footer are added
        // while no adapter is set.
        setListAdapter(null);
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        getListView().setDivider(ContextCompat.getDrawable(getContext(), android.R.drawable.divider_horizontal_bright));
        getListView().setDividerHeight(DisplayUtils.dpiToPx(getContext(), 1));
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The endless loader and the optional subclass listener both receive scroll events through
        // one merged listener.
        getListView().setOnScrollListener(new MergeOnScrollListener(endlessScrollListener, getOnScrollListener()));
        endlessScrollListener.updateScrollingData();

        // Created before getFooterView is called, so the default footer is not null.
        refreshView = new ListRefreshView(getActivity());
        if (getListAdapter() == null) {
            View header = getHeaderView();
            if (header != null) {
                getListView().addHeaderView(header, null, false);
            }
            View footer = getFooterView();
            if (footer != null) {
                getListView().addFooterView(footer, null, false);
            }
        }

        adWrapAdapter = AdWrapAdapterBuilder.getAdapter(getActivity(), taskAdapter, getAdBannerType(), 1);
        setListAdapter(adWrapAdapter);

        // A loading state stays up until the first request result and loader delivery decide the
        // empty check.
        setEmptyViewLoading();
    }

    @Override
    public void onClickFavorite(Integer idTask, boolean favorite) {
        // Uses the stored last child id rather than selectedChildId.
        getApiRequestManager().execute(ApiRequest.taskFavorite(idTask, mPreferenceManager.getLastChildId(), favorite), requestListener);
    }

    @Override
    public void onClickTag(int tag) {
        Intent intent = GoldActivity.get(getContext(), 1);
        intent.putExtra("PurchaseActivity.PARAM_SHOW_RESTORE_BUTTON", false);

        startActivity(intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            return mTaskResultDao.getSupportSQLCursorLoader(getActivity(), getQuery().prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (adWrapAdapter.isItemBanner(position)) {
            return;
        }
        int relativePosition = adWrapAdapter.getDelegateItemPosition(position);
        int headerCount = (l.getAdapter() instanceof HeaderViewListAdapter)
                ? ((HeaderViewListAdapter) l.getAdapter()).getHeadersCount() : 0;
        int finalPosition = relativePosition - headerCount;
        TaskResult item = taskAdapter.getObjItem(finalPosition);
        if (item != null)
            onTaskItemClick(item);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // A null cursor makes the adapter release the old one.
        onLoadFinished(loader, null);
        emptyCheckPending = false;
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the first page is fetched again.
        endlessScrollListener.updateScrollingData();
        setRefreshing(true);
        Request request = getRequest(mPreferenceManager.getLastChildId());
        getApiRequestManager().execute(request, requestListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current query from the database on every resume, then reloads fully if the
        // selected child was changed elsewhere.
        refreshLoader();
        if (selectedChildId != mPreferenceManager.getLastChildId()) {
            selectChildren(mPreferenceManager.getLastChildId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        setOnRefreshListener(this);

        int screenName = getAnalyticsScreenName();
        if (screenName != 0) {
            setAnalyticsScreenName(screenName);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Results that arrive after onStop no longer reach this fragment's views.
        getApiRequestManager().removeListener(requestListener);
    }

    /**
     * An unreadable task opens the purchase screen instead, carrying the task intent as the one to
     * open afterwards. tag is 1 when the task has tag 2; for tag 0 the child id is passed as well.
     */
    public void onTaskItemClick(@NonNull TaskResult result) {
        Intent targetIntent = ViewTaskActivity.get(getActivity(), result.getTask().getId(), result.getChildren().getId());
        if (!result.allowRead()) {
            int tag = result.getTask().isTag(2) ? 1 : 0;
            Intent returnIntent = (tag != 0)
                    ? GoldActivity.get(getContext(), tag)
                    : GoldActivity.get(getContext(), tag, result.getChildren().getId());

            returnIntent.putExtra("PurchaseActivity.PARAM_RETURN_INTENT", targetIntent);

            targetIntent = returnIntent;
        }

        startActivity(targetIntent);
    }

    /**
     * Resets paging, shows loading and stops the swipe indicator, then destroys and recreates the
     * loader so it queries afresh, and finally requests the first page for the new child.
     */
    public void selectChildren(int idChildren) {
        selectedChildId = idChildren;

        endlessScrollListener.updateScrollingData();
        setEmptyViewLoading();
        setRefreshing(false);

        loaderManager.destroyLoader(getLoaderId());
        loader = loaderManager.initLoader(getLoaderId(), null, this);

        Request request = getRequest(idChildren);
        getApiRequestManager().execute(request, requestListener);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        taskAdapter.swapCursor(data);
        if (emptyCheckPending) {
            // Emptiness is checked with the subclass query on the DAO, not with the delivered
            // cursor.
            if (mTaskResultDao.existsData(getQuery())) {
                removeEmptyView();
            } else {
                setEmptyViewNotFound(getEmptyString());
            }
            emptyCheckPending = false;
        }
    }

    /**
     * Reloads the existing loader, or creates it on first use.
     */
    public final void refreshLoader() {
        if (loader != null) {
            loader.onContentChanged();
        } else {
            loader = loaderManager.initLoader(getLoaderId(), null, this);
        }
    }

    /**
     * With no rows the message goes into the empty view; otherwise a short toast keeps the list
     * visible.
     */
    public final void showError(OperationException exception) {
        String message = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);

        if (taskAdapter.getCount() == 0) {
            setEmptyViewNotFound(message);
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            emptyCheckPending = true;
            if (isRefreshing()) {
                setRefreshing(false);
            }
            if (refreshView != null) {
                refreshView.setRefreshing(false);
            }
            showError(exception);
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // The flag is set before onContentChanged so the delivery this triggers performs the
            // empty check.
            emptyCheckPending = true;
            if (loader != null) {
                loader.onContentChanged();
            }

            // Favourite and unfavourite requests leave the refresh indicators running. Every other
            // type stops them.
            if (request.getRequestType() != ApiRequest.REST_TASK_FAVORITE &&
                    request.getRequestType() != ApiRequest.REST_TASK_UNFAVORITE) {
                if (isRefreshing()) {
                    setRefreshing(false);
                }
                if (refreshView != null) {
                    refreshView.setRefreshing(false);
                }
            }
        }
    };

    public EndlessScrollListener endlessScrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadMore(int count, int page) {
            Integer childId = mPreferenceManager.getLastChildId();
            // the first page is requested as page 0
            int requestPage = page == 1 ? 0 : page;
            Request request = getRequest(childId, requestPage);
            getApiRequestManager().execute(request, requestListener);
            // The footer spinner runs until requestListener stops it on the result.
            if (refreshView != null) refreshView.setRefreshing(true);

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };
}
