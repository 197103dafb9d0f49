/*
 * Shows one child's task results for one category as a list, read from the local database through
 * a cursor loader and topped by a difficulty selector and a divider. onActivityCreated takes the
 * group and child ids from the arguments or saved state, initDao opens the DAOs and the
 * TaskAdapter, and initData styles the list, wraps the adapter for banners and starts the loader.
 * Pull-to-refresh, endless scrolling and the favorite star send API requests; apiListener then
 * marks the loader's content changed so the cursor is re-queried and clears the refresh
 * indicators. A difficulty change or a new child id in preferences restarts the loader.
 */
package com.gartavio.android.fragment.task;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import com.gartavio.android.data.dao.task.TaskCategoryDAO;
import com.gartavio.android.data.dao.task.TaskDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCache;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.GartavioListFragment;
import com.gartavio.android.framework.EndlessScrollListener;
import com.gartavio.android.framework.ad.AdWrapAdapterBuilder;
import com.gartavio.android.framework.ad.AdWrapListAdapter;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.HintHelper;
import com.gartavio.android.utils.ViewUtils;
import com.gartavio.android.view.ListRefreshView;
import com.gartavio.android.view.TaskDifficultyView;

import java.sql.SQLException;

public class TaskListFragment extends GartavioListFragment implements TaskAdapter.OnTaskAdapterClick, SwipeRefreshLayout.OnRefreshListener {
    public static final String PARAM_GROUP_ID = "PARAM_GROUP_ID";
    public static final String PARAM_CHILD_ID = "PARAM_CHILD_ID";

    public TaskAdapter taskAdapter;
    public Loader<Cursor> loader;
    public ListRefreshView refreshView;

    public TaskDAO taskDao;
    public TaskCategoryDAO categoryDao;
    public TaskResultDAO resultDao;
    public TaskCacheDAO cacheDao;

    public AdWrapListAdapter adWrapAdapter;
    public Integer groupId;
    public int childId;
    public PreferenceManager preferences;

    public Task.Difficulty difficulty = Task.Difficulty.ALL;

    /**
     * Builds the cursor for the list and feeds it to taskAdapter; loader ids come from
     * getDifficultyCode, so each difficulty has its own loader.
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            try {
                // The tag is built from childId and groupId; joining the cache rows selected by
                // this tag into the result query ties the list to the rows cached for this child
                // and category.
                String tag = TaskCache.tagList(childId, groupId);

                QueryBuilder<TaskCache, Integer> qbCache = cacheDao.tagQb(tag);
                QueryBuilder<TaskResult, Integer> qbResult = resultDao.getTaskResultQb(childId);
                // ALL uses the unfiltered task query; any other value filters tasks by that
                // difficulty.
                QueryBuilder<Task, Integer> qbTask = difficulty == Task.Difficulty.ALL ? taskDao.getTaskQb() : taskDao.getTaskByDifficulty(difficulty);

                qbResult.join(qbTask);
                qbResult.join(qbCache);
                // The result query, joined to the task and cache queries, is prepared once here
                // and becomes the loader's cursor.
                return resultDao.getSupportSQLCursorLoader(getActivity(), qbResult.prepare());
            } catch (SQLException e) {
                e.printStackTrace();  
            }
            // Reached only after an SQLException, so no loader is created for this id.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // On reset this receives null, which empties the adapter.
            taskAdapter.swapCursor(data);
            
            if (data != null && getView() != null) {
                // The hint runs 50 ms later rather than at once, so showFavoriteHint reads the
                // list's child views after the swap, and only when a cursor arrived and the view
                // still exists.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFavoriteHint();
                    }
                }, 50);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            onLoadFinished(loader, null);
        }
    };

    public ApiRequestListener apiListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // Every finished request, favorite toggles included, makes the loader reload from the
            // database the request has updated.
            if (loader != null) {
                loader.onContentChanged();
            }

            // these request types leave the refresh state untouched
            if (request.getRequestType() == ApiRequest.REST_TASK_FAVORITE || request.getRequestType() == ApiRequest.REST_TASK_UNFAVORITE) {
                return;
            }
            if (isRefreshing()) {
                setRefreshing(false);
            }
            setRefreshIndicator(false);
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // On failure both indicators are cleared, the swipe one and the footer one.
            if (isRefreshing()) {
                setRefreshing(false);
            }
            setRefreshIndicator(false);

            // Falls back to the universal error text when the exception gives no message.
            String msg = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
            showErrorMessage(msg);
        }
    };

    public TaskDifficultyView.IOnChangeDifficulty difficultyListener = new TaskDifficultyView.IOnChangeDifficulty() {
        @Override
        public void onChangeDifficulty(Task.Difficulty newDiff) {
            difficulty = newDiff;
            // The old loader is destroyed before a new one starts under the id for the new
            // difficulty, e.g. HIGH gives loader id 21; loader must already be set by initData.
            getLoaderManager().destroyLoader(loader.getId());
            loader = getLoaderManager().restartLoader(getDifficultyCode(newDiff), null, loaderCallbacks);
            setEmptyViewLoading();

            // Resets the endless-scroll state so paging restarts for the new filter.
            scrollListener.updateScrollingData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stacks the difficulty selector, a 1 dp divider and the list view from the superclass
        // vertically.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TaskDifficultyView difficultyView = new TaskDifficultyView(getContext());
        difficultyView.setOnChangeDifficultListener(difficultyListener);
        linearLayout.addView(difficultyView);

        FrameLayout dividerView = new FrameLayout(getContext());
        dividerView.setBackground(ContextCompat.getDrawable(getContext(), android.R.drawable.divider_horizontal_bright));
        FrameLayout.LayoutParams dividerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpiToPx(getContext(), 1));
        dividerParam.gravity = Gravity.BOTTOM;
        dividerView.setLayoutParams(dividerParam);
        linearLayout.addView(dividerView);

        View listView = super.onCreateView(inflater, container, savedInstanceState);
        if (listView != null) {
            linearLayout.addView(listView); }
        return linearLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        preferences = PreferenceManager.getInstance(getActivity());
        int defChildId = preferences.getLastChildId();
        // Without arguments the group id is 0 and the child id is the last child saved in
        // preferences.
        groupId = getArguments() != null ? getArguments().getInt(PARAM_GROUP_ID, 0) : 0;
        childId = getArguments() != null ? getArguments().getInt(PARAM_CHILD_ID, defChildId) : defChildId;
        // Saved state is read only when no group id came from the arguments; since
        // onSaveInstanceState stores only the group id, childId falls back to defChildId here.
        if (savedInstanceState != null && groupId == 0) {
            groupId = savedInstanceState.getInt(PARAM_GROUP_ID, 0);
            childId = savedInstanceState.getInt(PARAM_CHILD_ID, defChildId);
        }

        initDao();
        initData();
    }

    public final void initDao() {
        try {
            taskDao = HelperFactory.getHelper().getTaskDao();
            categoryDao = HelperFactory.getHelper().getTaskCategoryDao();
            resultDao = HelperFactory.getHelper().getTaskResultDao();
            cacheDao = HelperFactory.getHelper().getTaskCacheDao();
            // The adapter starts with a plain query over all results; the loader's cursor replaces
            // it in onLoadFinished.
            taskAdapter = new TaskAdapter(getActivity(), resultDao.queryBuilder().prepare(), false, true, true);
            taskAdapter.setOnTaskAdapterListener(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final void initData() {
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        getListView().setDivider(ContextCompat.getDrawable(getContext(), android.R.drawable.divider_horizontal_bright));
        getListView().setDividerHeight(DisplayUtils.dpiToPx(getContext(), 1));
        // A transparent selector, so tapped rows get no highlight.
        getListView().setSelector(new ColorDrawable(0));
        getListView().setOnScrollListener(scrollListener);
        scrollListener.updateScrollingData();

        refreshView = new ListRefreshView(getActivity());
        // The footer is added only while no adapter is set, i.e. before setListAdapter below.
        if (getListAdapter() == null) {
            getListView().addFooterView(refreshView, null, false); }
        final int banner = AdWrapAdapterBuilder.getBannerTypeByPriority(getActivity(), 1);
        // Wraps taskAdapter so banner rows are mixed in; list positions then differ from adapter
        // positions, see onListItemClick.
        adWrapAdapter = AdWrapAdapterBuilder.getAdapter(getActivity(), taskAdapter, banner, 1);
        setListAdapter(adWrapAdapter);

        // Id 12 is the same id getDifficultyCode gives for ALL, the starting difficulty.
        loader = getLoaderManager().initLoader(12, null, loaderCallbacks);
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnRefreshListener(this);
        setAnalyticsScreenName(R.string.screen_name_task_group_show);
    }

    /**
     * Returns an empty title on any failure, including an unknown group id whose lookup yields
     * null.
     */
    public final String getCurrentCategoryName() {
        try {
            return categoryDao.queryForId(groupId).getName();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
        checkChildId();
    }

    public final void setRefreshIndicator(boolean isLoad) {
        if (refreshView != null) {
            refreshView.setRefreshing(isLoad);
        }
    }

    public final void updateTitle() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getCurrentCategoryName());
        }
    }

    /**
     * With an empty list the message goes into the empty view (universal error when msg is null);
     * otherwise it is shown as a toast.
     */
    public final void showErrorMessage(String msg) {
        if (taskAdapter.getCount() == 0) {
            setEmptyViewNotFound(msg == null ? getString(R.string.error_universal) : msg);
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Banner rows are ignored; other positions are converted to taskAdapter positions before
        // the lookup.
        if (adWrapAdapter.isItemBanner(position) ) {
            return;
        }
        TaskResult item = taskAdapter.getObjItem(adWrapAdapter.getDelegateItemPosition(position));
        if (item == null) {
            return;
        }

        Intent intent = ViewTaskActivity.get(getActivity(), item.getTask().getId(), item.getChildren().getId());
        // A result that cannot be read opens GoldActivity instead, carrying the task intent as its
        // return intent; tasks with tag 2 use variant 1, the others variant 0 plus the child id.
        if (!item.allowRead()) {
            final int tagId = item.getTask().isTag(2) ? 1 : 0;
            final Intent goldCoupleIntent = tagId != 0 ? GoldActivity.get(getContext(), tagId) : GoldActivity.get(getContext(), tagId, item.getChildren().getId());
            goldCoupleIntent.putExtra("PurchaseActivity.PARAM_RETURN_INTENT", intent);
            intent = goldCoupleIntent;
        }

        intent.putExtra("IS_FROM_CATEGORY", true);

        startActivityForResult(intent, 6);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the group id is saved; onActivityCreated reads the child id back from preferences.
        if (outState == null) {
            outState = new Bundle();
        }

        outState.putInt(PARAM_GROUP_ID, groupId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Resets paging, shows the swipe indicator and reloads the first page from the API.
     */
    @Override
    public void onRefresh() {
        scrollListener.updateScrollingData();
        setRefreshing(true);
        loadItems();
    }

    @Override
    public void onClickFavorite(Integer id, boolean isFavorite) {
        // apiListener returns early for favorite requests, so refresh indicators are not touched,
        // but the loader still reloads.
        Request serviceRequest = ApiRequest.taskFavorite(id, childId, isFavorite);
        getApiRequestManager().execute(serviceRequest, apiListener);
    }

    @Override
    public void onClickTag(int tags) {
        Intent goldCoupleIntent = GoldActivity.get(getContext(), 1);
        goldCoupleIntent.putExtra("PurchaseActivity.PARAM_SHOW_RESTORE_BUTTON", false);
        startActivity(goldCoupleIntent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches apiListener when the fragment stops.
        getApiRequestManager().removeListener(apiListener);
    }

    public final void loadItems() {
        Request serviceRequest = ApiRequest.taskListCategory(childId, groupId, difficulty);
        getApiRequestManager().execute(serviceRequest, apiListener);
    }

    public final void loadPage(int page) {
        Request serviceRequest = ApiRequest.taskListCategory(childId, groupId, page, difficulty);
        getApiRequestManager().execute(serviceRequest, apiListener);
    }

    /**
     * Maps each difficulty to its own loader id; ALL and any other value give 12, the id used by
     * initLoader.
     */
    public final int getDifficultyCode(Task.Difficulty difficulty) {
        if (difficulty == Task.Difficulty.HIGH) {
            return 21;
        } else if (difficulty == Task.Difficulty.MEDIUM) {
            return 20;
        } else if (difficulty == Task.Difficulty.LOW) {
            return 19;
        } else {
            return 12;
        }
    }

    public final void showFavoriteHint() {
        // Needs more than two visible rows and uses the one at index 1; the star must also be on
        // screen before the hint with key "HINT_FAVORITE" is shown.
        if (!isVisible() || getListView().getChildCount() <= 2) {
            return;
        }

        View favoriteView = getListView().getChildAt(1).findViewById(R.id.ivStar);
        if (favoriteView != null && ViewUtils.isViewVisibleInListView(getListView(), favoriteView)) {
            HintHelper.showHint(getActivity(), favoriteView, "HINT_FAVORITE", 0);
        }
    }

    /**
     * onLoadMore shows the footer indicator and passes the total item count, not the page number,
     * to loadPage.
     */
    public EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            setRefreshIndicator( true);
            loadPage(totalItemsCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}
    };

    /**
     * When the child chosen in preferences differs from childId, the loader restarts under its
     * current id (read from the old loader object after destroyLoader) and the list is fetched
     * again; otherwise the loader only re-queries the database.
     */
    public final void checkChildId () {
        if ( childId != preferences.getLastChildId() ) {
            childId = preferences.getLastChildId();
            getLoaderManager().destroyLoader(loader.getId());
            loader = getLoaderManager().restartLoader(loader.getId(), null, loaderCallbacks);

            loadItems();
        }else {
            if (loader != null) {
                loader.onContentChanged(); }
        }
    }
}
