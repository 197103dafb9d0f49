/*
 * Lists children's birthdays in a ListView backed by a local database cursor and keeps the list
 * current by syncing with the server. A support cursor loader runs the DAO's birthdays query and
 * hands each result to the adapter. Each successful children request, sent on resume and on
 * swipe-to-refresh, calls onContentChanged on that loader so the query runs again. Tapping a row
 * opens the child's profile. A request error fills the empty view when no rows are loaded and
 * shows a toast otherwise.
 */
package com.gartavio.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.adapter.BirthdaysAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.extras.GartavioListFragment;

import java.sql.SQLException;

public class BirthdaysFragment extends GartavioListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener {
    public ChildrenDAO childrenDao;
    public BirthdaysAdapter adapter;
    public Loader loader;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            this.childrenDao = HelperFactory.getHelper().getChildrenDao();
            adapter = new BirthdaysAdapter(this.getActivity(), this.childrenDao.queryBuilder().prepare());
        } catch (SQLException e) {
            // Database setup failures are rethrown unchecked, so the fragment fails at once
            // instead of showing an empty list.
            throw new RuntimeException(e);
        }

        getListView().setBackgroundResource(R.color.white);
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        setListAdapter(adapter);

        // initLoader reuses an existing loader with this id or else calls onCreateLoader. The
        // returned loader is kept so requestListener can force a reload.
        loader = getLoaderManager().initLoader(18, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        try {
            return childrenDao.getSupportSQLCursorLoader(getActivity(), childrenDao.getChildrenBirthdaysQb().prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        final Children objItem = adapter.getObjItem(position);

        Bundle details = new Bundle();
        // The child's id goes to the profile screen under the child_id key.
        details.putInt("child_id", objItem.getId());
        ProfileActivity.Make(getActivity(), ProfileActivity.Profile.CHILD_INFO, details);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Hands the adapter a null cursor so it stops using the data the loader is releasing.
        onLoadFinished(loader, null);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once, so it does not track the request.
        setRefreshing(false);
        getApiRequestManager().execute(ApiRequest.childrenRequest(), this.requestListener);
    }

    @Override
    public void onResume() {
        updateToolbar();
        super.onResume();
        // Every resume sends a fresh children request, so the screen syncs with the server each
        // time it is shown.
        getApiRequestManager().execute(ApiRequest.childrenRequest(), this.requestListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnRefreshListener(this);
        setAnalyticsScreenName(R.string.screen_name_birthdays);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the listener on stop keeps late request results from reaching this stopped
        // fragment.
        getApiRequestManager().removeListener(this.requestListener);
    }

    public final void updateToolbar() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setDefaultToolbar(
                getResources().getString(R.string.navigation_menu_birthdays),
                R.drawable.ic_actionbar_icon_menu
        );
    }

    public ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // onContentChanged makes the loader run its query again, so the list reflects the
            // updated data.
            if (loader != null) loader.onContentChanged();
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            showError(exception);
        }
    };

    public final void showError(OperationException e) {
        String errorMessage = ExceptionResolver.resolveText(e, getContext(), R.string.error_universal);

        // With no rows the error replaces the empty list; otherwise the existing rows stay and a
        // toast reports the error.
        if (adapter.getCount() == 0) {
            setEmptyViewNotFound(errorMessage);
        } else {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }
}
