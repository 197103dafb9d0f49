/*
 * Shows the relatives linked to the child that the parent profile fragment currently holds. The
 * list comes from a local database cursor loader (id 10), and relatives API requests refresh, edit
 * or delete those links. initialize must run before anything else: it builds the adapter, starts
 * the loader, requests the list and sets up the invite button. Each request is sent with one of
 * two listeners, and that listener decides the result. relativesRequestListener branches on the
 * request type. deleteRelationshipListener only reloads the cursor. Both listeners are removed in
 * onStop.
 */
package com.gartavio.android.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.invitecode.ManageInviteCodeActivity;
import com.gartavio.android.adapter.RelativesAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.RelativeDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.utils.TintColorUtils;

import java.sql.SQLException;

public class ChildProfileRelationshipFragment extends TabProfileFragment implements LoaderManager.LoaderCallbacks<Cursor>, RelativesAdapter.OnRelationshipListener {

    /**
     * Null until setupAdapter runs; onChildShow uses this to tell a first show from a later one.
     */
    public RelativesAdapter relativesAdapter;
    /**
     * Set by initialize; reloadLoader checks it for null, so a reload before initialize does
     * nothing.
     */
    public Loader loader;
    /**
     * Both DAOs are fetched in onAttach; if that throws SQLException they stay null.
     */
    public ChildrenDAO childrenDao;
    public RelativeDAO relativeDao;
    public ApiRequestListener relativesRequestListener = new ApiRequestListener() {
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // Hides the preloader shown by onEditRelationship or onUnsubscribeChild before the
            // error toast appears.
            managePreloader(false);
            showError(exception);
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // The relatives list requeries the cursor and a deletion removes the child; any other
            // type shows the child again and reloads the list.
            if (request.getRequestType() == ApiRequest.REST_RELATIVES_LIST) {
                // onContentChanged makes a started loader re-run its query, and onLoadFinished
                // then swaps the new cursor into the adapter.
                reloadLoader();
                managePreloader(false);
            } else if (request.getRequestType() == ApiRequest.REST_RELATIVES_DELETE) {
                // deleteChild also hides the preloader and leaves this activity.
                deleteChild();
            } else {
                ((BaseChildProfileFragment) getParentFragment()).onChildShow();
                // List results are handled above, so this branch starts a single list request.
                loadRelatives();
            }
        }
    };

    /**
     * Used only by onDeleteRelationship; it neither hides a preloader nor removes the child
     * locally.
     */
    public ApiRequestListener deleteRelationshipListener = new ApiRequestListener() {
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            showError(exception);
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            reloadLoader();
        }
    };

    /**
     * Removes the current child and its posts from the local database. It then records the first
     * remaining child as the last child in preferences, and restarts through the dispatch action.
     */
    public final void deleteChild() {
        try {
            childrenDao.deleteById(getChildren().getId());
            HelperFactory.getHelper().getPostDao().deletePostsByChildId(getChildren().getId());
            // Example: if the deleted child was the only one, this is null, so the last child id
            // becomes 0 and the stored gender is left as it was.
            Children children = childrenDao.getFirstChild();
            if (children == null){
                PreferenceManager.getInstance(getActivity()).setLastChildId(0);
            } else {
                PreferenceManager.getInstance(getActivity()).setLastChildId(children.getId());
                PreferenceManager.getInstance(getActivity()).setLastChildGender(children.getGender());
            }

            managePreloader(false);
            Intent intent = new Intent("com.gartavio.android.action.DispatchActivity");
            startActivity(intent);
            // Finishing this activity means the removed child's profile is never shown again after
            // the dispatch screen opens.
            getActivity().finish();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        setupAdapter();

        // initLoader reuses an existing loader with id 10 in this fragment's LoaderManager instead
        // of creating a second one.
        loader = getLoaderManager().initLoader(10, null, this);
        loadRelatives();

        setupInviteButton();
    }

    // ----------------------
    // HOOKS
    // ----------------------


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the parent has no child yet, setup waits until onChildShow.
        if (getChildren() != null) {
            initialize();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The DAOs are fetched at attach time so that setupAdapter and onCreateLoader can use them
        // later.
        try {
            childrenDao = HelperFactory.getHelper().getChildrenDao();
            relativeDao = HelperFactory.getHelper().getRelativeDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildShow() {
        super.onChildShow();

        // The first show builds everything; later shows only refresh colours, menu visibility and
        // the list.
        if(relativesAdapter == null) {
            initialize();
        } else {
            refresh();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            // The loader queries the relatives of the current child's id; on SQLException no
            // loader is returned.
            return relativeDao.getSupportSQLCursorLoader(getActivity(),
                    relativeDao.getRelativesByChildId(getChildren().getId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDeleteRelationship(int relativeId) {
        // No preloader is shown here, and a successful delete only re-queries the cursor.
        Request request = ApiRequest.relativesDelete(relativeId);
        getApiRequestManager().execute(request, deleteRelationshipListener);
    }

    @Override
    public void onEditRelationship(int relativeId, int typeId) {
        Request request = ApiRequest.relativesUpdate(relativeId, typeId);
        getApiRequestManager().execute(request, relativesRequestListener);
        // A successful update falls into the listener's last branch, which requests the list
        // again; the list result then hides this preloader.
        managePreloader(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing null makes the adapter let go of the cursor the loader is about to close.
        onLoadFinished(loader, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        relativesAdapter.swapCursor(data);
    }

    @Override
    public void onRelativeSelected(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        ProfileActivity.Make(getContext(), ProfileActivity.Profile.USER_ABOUT, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_profile_child_relationships);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removing both listeners stops request callbacks from touching this fragment after it is
        // stopped.
        getApiRequestManager().removeListener(relativesRequestListener);
        getApiRequestManager().removeListener(deleteRelationshipListener);
    }

    @Override
    public void onUnsubscribeChild(int relativeId) {
        managePreloader(true);
        Request request = ApiRequest.relativesDelete(relativeId);
        // Unlike onDeleteRelationship, this goes through relativesRequestListener, whose delete
        // branch removes the child locally and leaves the screen.
        getApiRequestManager().execute(request, relativesRequestListener);
    }

    @Override
    public void refresh() {
        applyActionBarColor();
        // Unlike setupInviteButton, this also hides the menu when the child does not allow
        // invites.
        getAddRelativesMenu().setVisibility(getChildren().isAllowInvite() ? View.VISIBLE : View.GONE);
        loadRelatives();
    }

    public final void showError(OperationException exception) {
        // Falls back to the universal error text when the exception has no specific message.
        String errorMessage = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
        showToast(errorMessage);
    }

    // ----------------------
    // PRIVATE METHODS
    // ----------------------

    public final void loadRelatives() {
        Request request = ApiRequest.relativesList(getChildren().getId());
        getApiRequestManager().execute(request, relativesRequestListener);
    }

    public final void openInviteCodeScreen() {
        int childId = getChildren().getId();
        Intent intent = ManageInviteCodeActivity.makeIntent(getContext(), childId);
        startActivity(intent);
    }

    public final void reloadLoader() {
        if (loader != null) {
            // Only marks the content as changed; the reload and swap happen through the loader
            // callbacks.
            loader.onContentChanged();
        }
    }

    public final void applyActionBarColor() {
        // The colour depends on the child's gender, and the same value is used for both menu
        // colour arguments.
        int mainColor = TintColorUtils.getActionBarColor(getChildren().getGender(), TintColorUtils.ColorType.CHILDREN);
        getAddRelativesMenu().setMenuColor(mainColor, mainColor);
    }

    public final void setupAdapter() {
        try {
            // The adapter gets a prepared query from a bare query builder; the rows themselves
            // arrive later through onLoadFinished.
            relativesAdapter = new RelativesAdapter(getActivity(), relativeDao.queryBuilder().prepare());
            relativesAdapter.setOnRelationshipListener(this);
            getRecyclerView().setAdapter(relativesAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final void setupInviteButton() {
        // When invites are not allowed, the menu's visibility and click handler are left
        // unchanged.
        if (getChildren().isAllowInvite()) {
            applyActionBarColor();
            getAddRelativesMenu().setVisibility(View.VISIBLE);
            // Only the menu's first child view gets the click handler that opens the invite-code
            // screen.
            getAddRelativesMenu().getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInviteCodeScreen();
                }
            });
        }
    }

    public final void showToast(@NonNull String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
