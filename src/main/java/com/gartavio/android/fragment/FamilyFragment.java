/*
 * Shows family members from the user DAO's family query as a list backed by a database cursor, and
 * refreshes that data from the server. onActivityCreated builds the adapter, starts a cursor
 * loader and sends the relatives request. When the request finishes, requestListener stops the
 * swipe spinner and marks the loader's content changed, so the loader requeries and onLoadFinished
 * swaps the new cursor into the adapter. A footer with invite and enter-code buttons leads either
 * to choosing a child for invite code management or to entering a code. Request errors go to the
 * empty view when the list has no rows, and to a toast otherwise.
 */
package com.gartavio.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.invitecode.EnterInviteCodeActivity;
import com.gartavio.android.activity.invitecode.ManageInviteCodeActivity;
import com.gartavio.android.adapter.FamilyAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.UserDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.User;
import com.gartavio.android.databinding.AddRelativeViewBinding;
import com.gartavio.android.databinding.FamilyFragmentBinding;
import com.gartavio.android.extras.GartavioListFragment;
import com.gartavio.android.framework.ChildrenPopupWindow;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.view.EmptyView;

import java.sql.SQLException;

public class FamilyFragment extends GartavioListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ChildrenPopupWindow.OnChildSelectListener {

    public FamilyAdapter adapter;
    public UserDAO userDao;
    /**
     * Kept from initLoader so finished requests can force a requery; it is null until
     * onActivityCreated runs, hence the null check in the listener.
     */
    public Loader loader;
    public AddRelativeViewBinding addRelativeBinding;
    public FamilyFragmentBinding binding;
    /**
     * Child whose invite codes are opened; set by childChooser or onChildSelect just before
     * openManageInviteCode reads it, and 0 until then.
     */
    public int childId = 0;
    /**
     * Taken from the list's empty view in setupListView and may be null, so every empty-view
     * setter checks it first.
     */
    @Nullable
    public EmptyView emptyView;

    /**
     * Passed with each request in loadRelatives and removed in onStop; both callbacks clear the
     * pull-to-refresh spinner, however the request ends.
     */
    public ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            if (binding.srlRefresh.isRefreshing()) {
                binding.srlRefresh.setRefreshing(false);
            }

            // onContentChanged makes the cursor loader run the family query again, so rows written
            // by the request reach the adapter through onLoadFinished.
            if (loader != null) {
                loader.onContentChanged();
            }
            // Puts the empty view back in its family state, replacing any error text an earlier
            // showError left there.
            setEmptyViewFamily();
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            if (binding.srlRefresh.isRefreshing()) {
                binding.srlRefresh.setRefreshing(false);
            }
            // showError picks the empty view or a toast, depending on whether rows are already
            // shown.
            showError(exception);
        }
    };

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // onLoaderReset also routes a null cursor through here to drop the old one.
        adapter.swapCursor(data);
    }

    /**
     * Opens invite code management directly when getSingleChild returns a child; otherwise, also
     * after a database error, it shows a popup whose pick arrives in onChildSelect.
     */
    public void childChooser() {
        Children child = null;
        try {
            child = HelperFactory.getHelper().getChildrenDao().getSingleChild();
            // With only one child there is nothing to pick
            if (child != null) {
                childId = child.getId();
                openManageInviteCode();
                return;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ChildrenPopupWindow chp = new ChildrenPopupWindow(getActivity(), false);
        chp.setChildSelectListener(this);
        chp.setAnimationStyle(android.R.style.Animation_Dialog);
        // Placed at the centre of the window, 100 pixels down; the invite button only provides the
        // window to attach to.
        chp.showAtLocation(addRelativeBinding.btnInvite, Gravity.CENTER, 0, 100);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A database error is rethrown unchecked, since the fragment cannot list anything without
        // the DAO and the prepared query.
        try {
            userDao = HelperFactory.getHelper().getUserDao();
            adapter = new FamilyAdapter(getActivity(),
                    userDao.getFamilyQb().prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        setListAdapter(adapter);
        // The request is sent after initLoader so that requestListener finds loader already set
        // when it finishes.
        loader = getLoaderManager().initLoader(6, null, this);
        loadRelatives();
    }

    @Override
    public void onChildSelect(Children children) {
        childId = children.getId();
        openManageInviteCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnInvite:
                childChooser();
                break;
            case R.id.btnEnterCode:
                startActivityForResult(new Intent(getContext(), EnterInviteCodeActivity.class), 10);
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            return userDao.getSupportSQLCursorLoader(getActivity(),
                    userDao.getFamilyQb().prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_family, container, false);
        return binding.getRoot();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The footer is not an adapter row, so clicks on positions past the adapter rows are
        // ignored.
        if (position >= adapter.getCount()) {
            return;
        }
        // Opens the about page of the tapped relative's profile, passing the relative's id under
        // user_id.
        User user = adapter.getObjItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", user.getId());
        ProfileActivity.Make(getActivity(), ProfileActivity.Profile.USER_ABOUT, bundle);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing null releases the adapter's hold on the cursor the loader is about to close.
        onLoadFinished(loader, null);
    }

    @Override
    public void onListRebuild() {
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here and turned off by either requestListener callback.
        binding.srlRefresh.setRefreshing(true);
        loadRelatives();
    }

    @Override
    public void onResume() {
        // applyToolbarStyle styles the footer binding, which exists once onViewCreated has run
        // setupListView.
        applyToolbarStyle();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.srlRefresh.setOnRefreshListener(this);
        binding.srlRefresh.setColorScheme();
        setAnalyticsScreenName(R.string.screen_name_relatives);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops callbacks from reaching the stopped fragment; loadRelatives passes the listener
        // again with each new request.
        ApiRequestManager.get().removeListener(requestListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListView();
    }

    public void setEmptyViewFamily() {
        if (emptyView != null)
            emptyView.setEmptyViewFamily(this);
    }

    @Override
    public void setEmptyViewNotFound(String message) {
        if (emptyView != null)
            emptyView.setEmptyViewNotFound(message);
    }

    @Override
    public void setEmptyViewNotFound(@StringRes int stringId) {
        if (emptyView != null)
            emptyView.setEmptyViewNotFound(stringId);
    }

    /**
     * Resolves the exception to text, falling back to the family invitation failure string; with
     * zero adapter rows the message fills the empty view, otherwise a toast keeps the existing
     * rows visible.
     */
    public final void showError(OperationException exception) {
        String errorMessage = ExceptionResolver.resolveText(exception, getContext(), R.string.family_invitation_failed);
        if (adapter.getCount() == 0) {
            setEmptyViewNotFound(errorMessage);
        } else {
            showToast(errorMessage);
        }
    }

    public final void loadRelatives() {
        ApiRequestManager.get().execute(ApiRequest.usersRelatives(), requestListener);
    }

    /**
     * Runs from onViewCreated, once the list view exists; the footer added here is why
     * onListItemClick ignores positions at or past the adapter count.
     */
    public final void setupListView() {
        emptyView = (EmptyView) getListView().getEmptyView();
        getListView().setBackgroundResource(R.color.white);
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because addFooterView attaches it to the list.
        addRelativeBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_add_relative, null, false);
        getListView().addFooterView(addRelativeBinding.getRoot());
        addRelativeBinding.btnEnterCode.setOnClickListener(this);
        addRelativeBinding.btnInvite.setOnClickListener(this);
    }

    /**
     * Reads childId, so callers set it first.
     */
    public final void openManageInviteCode() {
        startActivity(ManageInviteCodeActivity.makeIntent(getContext(), childId));
    }

    public final void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The host must be a MainActivity for the cast to succeed, and addRelativeBinding must already
     * exist from setupListView.
     */
    public final void applyToolbarStyle() {
        ((MainActivity) getActivity()).setDefaultToolbar(getResources().getString(R.string.family), R.drawable.ic_actionbar_icon_menu);
        int actionBarColor = TintColorUtils.getActionBarColor(getContext(), TintColorUtils.ColorType.CHILDREN);
        addRelativeBinding.btnEnterCode.setBackgroundResource(TintColorUtils.getEnterCodeButtonColor(getContext(), TintColorUtils.ColorType.CHILDREN));
        addRelativeBinding.btnEnterCode.setTextColor(ContextCompat.getColor(getContext(), actionBarColor));
    }
}
