/*
 * Shows the task assistant dashboard as a recycler list backed by a cursor over cached dashboard
 * rows, with optional banner views handed to the adapter. Every server request here (load,
 * favorite, block, postpone) reports to one listener. That listener marks the loader content as
 * changed so the cursor re-queries the local tables, and sets loadPending so later load results
 * decide between the list and the empty message. The dashboard is requested again on every resume,
 * on pull-to-refresh, and when the activity started from an item click returns. The DAOs must be
 * set in onActivityCreated before the loader or any click handler uses them.
 */
package com.gartavio.android.fragment.task;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.adapter.DashboardAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.task.DashboardDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.GartavioRecyclerFragment;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.AdBannerController;
import com.gartavio.android.framework.ad.controller.AppRaterBannerController;
import com.gartavio.android.framework.ad.controller.promo.PromoBannerController;
import com.gartavio.android.framework.ad.controller.promo.PromoBannerView;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.EventFactory;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.ad.AppRaterView;
import com.gartavio.android.view.ad.SplatBannerView;
import com.gartavio.android.view.dashboard.TaskCourseBannerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TaskAssistantFragment extends GartavioRecyclerFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener, DashboardAdapter.DashboardClickListener {
    /**
     * Both DAOs come from the shared database helper in onActivityCreated and stay null until
     * then.
     */
    public DashboardDAO dashboardDao;
    public ChildrenDAO childrenDao;
    public DashboardAdapter adapter;
    public Loader<Cursor> loader;

    /**
     * Set once a server request finishes; while it is false, onLoadFinished only swaps the cursor
     * and leaves the empty view as it is.
     */
    public boolean loadPending = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            dashboardDao = HelperFactory.getHelper().getDashboardDao();
            childrenDao = HelperFactory.getHelper().getChildrenDao();
        } catch (SQLException e) {
            // Nothing here works without the DAOs, so a database error is rethrown unchecked and
            // ends creation.
            throw new RuntimeException(e);
        }

        setRefreshing(false);

        // The banner list is built only here, so the banners picked now stay for the adapter's
        // lifetime; the initial query fills the list before the loader delivers a cursor.
        adapter = new DashboardAdapter(getContext(), dashboardDao.allPq(), getBannerViews());
        adapter.setDashboardClickListener(this);
        setAdapter(adapter);

        // onCreateLoader builds this loader from the filtered query rather than the one the
        // adapter started with.
        loader = getLoaderManager().initLoader(14, null, this);

        // Cached rows from an earlier session are shown at once instead of the empty view.
        if (dashboardDao.existsData()) {
            removeEmptyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnRefreshListener(this);

        setAnalyticsScreenName(R.string.screen_name_task_assistant);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the listener keeps responses that arrive after the fragment stops away from
        // its views; onResume attaches it again by issuing a new request.
        getApiRequestManager().removeListener(requestListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh dashboard each time the fragment comes back into view.
        loadDashboard();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup viewGroup = getList();
        if (viewGroup != null) {
            viewGroup.setBackgroundResource(R.color.white);
        }
    }

    public ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            if (loader != null) {
                // Marks the cursor as stale so the loader re-queries the local dashboard tables.
                loader.onContentChanged();
            }

            if (isRefreshing()) {
                setRefreshing(false);
            }

            // From now on onLoadFinished may switch between the list and the empty message.
            loadPending = true;
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {

            if (isRefreshing()) {
                setRefreshing(false);
            }

            // Falls back to the universal error text when the exception resolves to no specific
            // text, and shows it through the empty view.
            String errorTxt = ExceptionResolver.resolveText(exception, getContext(),
                    R.string.error_universal);
            setEmptyViewNotFound(errorTxt);
        }
    };


    public final void loadDashboard() {
        // Every dashboard request shares requestListener, so all results flow into the same reload
        // path.
        getApiRequestManager().execute(ApiRequest.dashboardShow(), requestListener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 6 is the one used in onDashboardItemClick; the dashboard reloads whatever the
        // result code or data.
        switch (requestCode) {
            case 6:
                loadDashboard();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until requestListener clears it on success or on error.
        setRefreshing(true);
        loadDashboard();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        try {
            return dashboardDao.getSupportSQLCursorLoader(getContext(),
                    dashboardDao.filteredPq());
        } catch (SQLException e) {
            // On a query error the stack trace is printed and null is returned, so the loader gets
            // no cursor.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The cursor is swapped before the flag check, so the list stays current even while
        // loadPending is false.
        adapter.swapCursor(cursor);

        // For example, after a finished request a query with 0 rows shows the empty-available text
        // and clears the flag, so later loads leave that message until the next request; a
        // non-empty result removes the empty view and keeps the flag set.
        if (loadPending) {
            if (cursor.getCount() != 0) {
                removeEmptyView();
            } else {
                setEmptyViewNotFound(getString(R.string.task_list_empty_available));
                loadPending = false;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The flag is cleared before the call, so onLoadFinished with a null cursor never reaches
        // cursor.getCount().
        loadPending = false;
        onLoadFinished(loader, null);
    }

    @Override
    public void onDashboardItemClick(int position) {
        // The position is resolved through the DAO, not the adapter; if no row is found, the click
        // is ignored.
        Dashboard dashboard = dashboardDao.getDashboard(position);
        if (dashboard == null) return;

        Intent intent;
        TaskResult taskResult = dashboard.getTaskResult();

        // By default the intent views the task for the child of this result.
        intent = ViewTaskActivity.get(getActivity(), taskResult.getTask().getId(), taskResult.getChildren().getId());

        // need gold
        if (!taskResult.allowRead()) {
            // When the result cannot be read, a purchase screen opens instead and carries the view
            // intent as an extra to return to. Tag 2 picks purchase 1 with no child; otherwise
            // purchase 0 is used for this result's child.
            int purchase;
            Intent purchaseIntent;
            boolean needGold = taskResult.getTask().isTag(2);
            if (needGold) {
                purchase = 1;
                purchaseIntent = GoldActivity.get(getContext(), purchase);
            } else {
                purchase = 0;
                purchaseIntent = GoldActivity.get(getContext(), purchase, taskResult.getChildren().getId());
            }

            purchaseIntent.putExtra("PurchaseActivity.PARAM_RETURN_INTENT", intent);
            intent = purchaseIntent;
        }

        // Code 6 brings control back to onActivityResult, which reloads the dashboard.
        startActivityForResult(intent, 6);
    }

    @Override
    public void onDashboardMenuItemClick(@NonNull View anchor, final int position) {
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        popup.inflate(R.menu.menu_assistant_item);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each action uses the list position captured from the click and returns true to
                // consume the event; any other id returns false.
                switch (item.getItemId()) {
                    case R.id.assistant_favorites:
                        toggleFavorite(position);
                        return true;
                    case R.id.assistant_block:
                        blockDashboardItem(position);
                        return true;
                    case R.id.assistant_postpone:
                        postponeDashboardItem(position);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    public final void toggleFavorite(int position) {
        Dashboard item = dashboardDao.getDashboard(position);
        if (item == null) return;

        // The item's own child is used; when it has none, the last selected child from preferences
        // is used.
        int childId;
        Children children = item.getChild();
        if (children != null) {
            childId = children.getId();
        } else {
            childId = PreferenceManager.getInstance(getContext()).getLastChildId();
        }
        TaskResult taskResult = item.getTaskResult();
        Integer taskId = taskResult.getTask().getId();
        // The current favorite state is sent as it is, and the listener then reloads the list from
        // the local tables.
        boolean fav = taskResult.isFavorites();
        getApiRequestManager().execute(ApiRequest.taskFavorite(taskId, childId, fav), requestListener);
    }

    public final void blockDashboardItem(int position) {
        // Sends the list position itself, with 1 as the second argument, rather than an id read
        // from the row.
        getApiRequestManager().execute(ApiRequest.dashboardBlock(position, 1), requestListener);
    }

    public final void postponeDashboardItem(int position) {
        getApiRequestManager().execute(ApiRequest.dashboardPostpone(position), requestListener);
    }


    @NonNull
    public final List<View> getBannerViews() {
        // The order in the list is app rater, promo, splat, then course. Each one is added only
        // when its factory returns a view, so the list may be empty.
        List<View> views = new ArrayList<>();

        AppRaterView appRaterView = createAppRaterBanner();
        if (appRaterView != null) {
            views.add(appRaterView);
        }

        PromoBannerView promoBannerView = createPromoBanner();
        if (promoBannerView != null) {
            views.add(promoBannerView);
        }

        View bannerView = createSplatBanner();
        if (bannerView != null) {
            views.add(bannerView);
        }

        bannerView = createCourseBanner();
        if (bannerView != null) {
            views.add(bannerView);
        }

        return views;
    }

    @Nullable
    public final AppRaterView createAppRaterBanner() {
        Context context = getContext();

        if (context == null) {
            return null;
        }

        // The controller is attached to its banner and, when it allows showing, is marked as shown
        // right away, so building the banner list already counts as a display.
        AdBannerController controller = new AppRaterBannerController(context);
        AdBanner adBanner = controller.getAdBanner(context);
        adBanner.setController(controller);
        boolean canShow = controller.canShow();

        if (canShow) {
            controller.markAsShown();
            return (AppRaterView) adBanner.getAdView();
        }

        return null;
    }

    @Nullable
    public final PromoBannerView createPromoBanner() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // Follows the same pattern as the app rater banner, with the controller built for value 2.
        AdBannerController controller = new PromoBannerController(context, 2);
        AdBanner adBanner = controller.getAdBanner(context);

        adBanner.setController(controller);
        boolean canShow = controller.canShow();

        if (canShow) {
            controller.markAsShown();
            final PromoBannerView promoBannerView = (PromoBannerView) adBanner.getAdView();

            // Padding is converted from dp: 20 at the top, 8 on each side and none at the bottom.
            int verticalPadding = DisplayUtils.dpiToPx(context, 20);
            int horizontalPadding = DisplayUtils.dpiToPx(context, 8);
            promoBannerView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0);

            return promoBannerView;
        }

        return null;
    }

    @Nullable
    public final View createSplatBanner() {
        // Built only when the language is Russian; an analytics event is tracked each time the
        // view is created.
        if (!LanguageUtils.isRussian()) {
            return null;
        }

        AnalyticsManager.get().track(EventFactory.simple("AD.SPLAT.SHOW"));
        return new SplatBannerView(getContext());
    }

    @Nullable
    public final View createCourseBanner() {
        final PreferenceManager ps = PreferenceManager.getInstance(getContext());
        // The child lookup runs before the language check. No banner is made when the language is
        // not Russian or the stored last child id has no row.
        final Children children = childrenDao.getChildren(ps.getLastChildId());

        if (!LanguageUtils.isRussian() || children == null) {
            return null;
        }

        TaskCourseBannerView courseBannerView = new TaskCourseBannerView(getContext());
        courseBannerView.setAvatarCourse(children);
        return courseBannerView;
    }

}
