/*
 * Lists a user's children from the local friend-children table, using a cursor loader with id 4
 * and a FlexRecyclerAdapter driven by UserChildAdapterDelegate. No API request is sent from here.
 * initialize shows the preloader, fetches the DAOs and builds the adapter. The adapter step starts
 * the loader, and the loader's result hides the preloader again. refresh restarts the loader so
 * the query runs again for the current user. Tapping a child opens its profile, but only when the
 * child is also in the local children table.
 */
package com.gartavio.android.fragment.profile;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartavio.android.R;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.adapter.UserChildAdapterDelegate;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.FriendChildrenDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.extras.flexrecycler.FlexRecyclerAdapter;

import java.sql.SQLException;

public class UserProfileKidsFragment extends TabProfileFragment implements LoaderManager.LoaderCallbacks<Cursor>, UserChildAdapterDelegate.ChildClickListener {

    /**
     * Null until setupAdapter runs; onUserShow uses this to choose between initialize and refresh.
     */
    public UserChildAdapterDelegate childAdapterDelegate;
    public ChildrenDAO childrenDao;
    public FriendChildrenDAO friendChildrenDao;

    @Override
    public void initialize() {
        // The preloader is hidden again in onLoadFinished, or in onStop if loading does not finish
        // first.
        managePreloader(true);
        // The DAOs must be set before setupAdapter, which uses friendChildrenDao and starts the
        // loader.
        initDaos();
        setupAdapter();
    }

    public final void initDaos() {
        try {
            childrenDao = HelperFactory.getHelper().getChildrenDao();
            friendChildrenDao = HelperFactory.getHelper().getFriendChildrenDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // restartLoader drops the old loader and calls onCreateLoader again, so the query picks up
        // the current user's id.
        getLoaderManager().restartLoader(4, null, this);
    }

    // ----------------------
    // HOOKS
    // ----------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getUser() != null) {
            initialize();
        }
    }

    @Override
    public void onChildClicked(int childId) {
        // The lookup uses childrenDao, not friendChildrenDao; a child that is only in the friend
        // table opens nothing.
        Children children = childrenDao.getChildren(childId);
        if (children != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("child_id", children.getId());
            ProfileActivity.Make(getContext(), ProfileActivity.Profile.CHILD_INFO, bundle);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            // Queries the friend children of the current user's id; on SQLException no loader is
            // returned.
            return friendChildrenDao.getSupportSQLCursorLoader(getActivity(),
                    friendChildrenDao.getChildrenByUserId(getUser().getId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        onLoadFinished(loader, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        managePreloader(false);
        // On reset the data is null, which clears the delegate's data source.
        childAdapterDelegate.getDataSource().setData(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_profile_user_kids);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the preloader even if the load did not finish before the tab stopped.
        managePreloader(false);
    }

    @Override
    public void onUserShow() {
        super.onUserShow();

        if(childAdapterDelegate == null) {
            initialize();
        } else {
            refresh();
        }
    }

    // ----------------------
    // PRIVATE METHODS
    // ----------------------

    public final void setupAdapter() {
        // The delegate renders rows inside this generic adapter, and the adapter is what the
        // RecyclerView uses.
        FlexRecyclerAdapter adapter = new FlexRecyclerAdapter();
        try {
            childAdapterDelegate = new UserChildAdapterDelegate(adapter, friendChildrenDao.queryBuilder().prepare(),
                    this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If the delegate could not be built because of SQLException, null is passed here.
        adapter.setAdapterDelegate(childAdapterDelegate);
        getRecyclerView().setAdapter(adapter);
        // Started after the adapter exists, because onLoadFinished writes into
        // childAdapterDelegate.
        getLoaderManager().initLoader(4, null, this);
    }
}
