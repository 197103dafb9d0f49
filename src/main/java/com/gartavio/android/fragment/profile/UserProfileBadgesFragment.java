/*
 * Shows a user's badges in a three-column grid. The data is read from the local badge table
 * through a cursor loader with id 8. A badge list request to the API runs on each initialize or
 * refresh. When it succeeds, the listener marks the loader's content as changed so the grid
 * re-queries. A failure shows a resolved error toast. Tapping a badge opens BadgeActivity for that
 * badge and this user.
 */
package com.gartavio.android.fragment.profile;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.BadgeActivity;
import com.gartavio.android.adapter.BadgesAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.UserBadgeDAO;

import java.sql.SQLException;

public class UserProfileBadgesFragment extends TabProfileFragment implements LoaderManager.LoaderCallbacks<Cursor>, BadgesAdapter.IOnBadgeClick{

    /**
     * Null until initialize runs; onUserShow uses this to choose between initialize and refresh.
     */
    public BadgesAdapter badgesAdapter;
    public UserBadgeDAO userBadgeDao;
    public Loader loader;

    // ----------------------
    // HOOKS
    // ----------------------

    public ApiRequestListener badgeListListener = new ApiRequestListener() {

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            String errorMessage = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // The loader is only poked while the tab is visible and attached; a result that
            // arrives at any other time changes nothing.
            if (isVisible() && getActivity() != null) {
                loader.onContentChanged();
            }
        }
    };

    @Override
    public void initialize() {
        try {
            // The DAO is fetched here instead of in onAttach, so it is set just before initLoader
            // calls onCreateLoader.
            userBadgeDao = HelperFactory.getHelper().getUserBadgeDAO();
            badgesAdapter = new BadgesAdapter(getActivity(), userBadgeDao.queryBuilder().prepare());
            badgesAdapter.setOnBadgeClickListener(this);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Replaces the base class's vertical layout with a three-column grid.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 3));
        getRecyclerView().setAdapter(badgesAdapter);

        // The loader starts after the adapter is built, because onLoadFinished calls
        // badgesAdapter.swapCursor.
        loader = getLoaderManager().initLoader(8, null, this);
        loadBadges();
    }

    @Override
    public void refresh() {
        loadBadges();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getUser() != null) {
            initialize();
        }
    }

    @Override
    public void onBadgeClick(int badgeId) {
        BadgeActivity.Make(getActivity(), badgeId, getUser().getId(), false);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            // Queries the badges of the current user's id.
            return userBadgeDao.getSupportSQLCursorLoader(getActivity(),
                    userBadgeDao.getBadgeByUserId(getUser().getId()));
        } catch (SQLException e) {
            // On SQLException no loader is returned and the error is dropped silently.
            return null;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // A null cursor makes the adapter let go of the cursor being reset.
        onLoadFinished(loader, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        badgesAdapter.swapCursor(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_profile_user_badges);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removing the listener stops network results from reaching this fragment after onStop.
        getApiRequestManager().removeListener(badgeListListener);
    }

    @Override
    public void onUserShow() {
        super.onUserShow();

        // The first show builds the grid and loader; later shows only request the badge list
        // again.
        if(badgesAdapter == null) {
            initialize();
        } else {
            refresh();
        }
    }

    // ----------------------
    // PRIVATE METHODS
    // ----------------------

    public final void loadBadges() {
        // Any number of requests may be sent; each success triggers one content-changed signal.
        Request request = ApiRequest.badgeList(getUser().getId());
        getApiRequestManager().execute(request, badgeListListener);
    }
}
