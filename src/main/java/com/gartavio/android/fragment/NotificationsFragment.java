/*
 * Keeps a cursor loader over the stored notifications and hands each cursor it produces to the
 * list adapter. Server requests are sent on resume, on pull-to-refresh and from the check-all menu
 * item, and their answers go to requestListener. The listener stops the refresh indicator, sets
 * listReceived and tells the loader its content changed, so the list is queried again. The empty
 * text is decided later in onLoadFinished, and only once listReceived is set. onStop unregisters
 * the listener from the request manager.
 */
package com.gartavio.android.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.adapter.NotificationAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.NotificationDAO;
import com.gartavio.android.data.model.Notification;
import com.gartavio.android.extras.GartavioListFragment;
import com.gartavio.android.utils.UriUtils;

import java.sql.SQLException;

/**
 * The notification list of the drawer (host MainActivity): stored notifications, newest first,
 * refreshed from the server (notification/list), which also updates the unread count. A tap marks
 * the notification read and opens its link the way the push would; the menu marks all of them read
 * (notification/check_all).
 */
public class NotificationsFragment extends GartavioListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Id of the only loader this fragment starts; initLoader with the same id reuses a loader
     * already kept under it by the LoaderManager.
     */
    private static final int LOADER_ID = 24;

    public NotificationDAO notificationDao;
    public NotificationAdapter adapter;
    /**
     * Kept so the request listener can force a reload; it stays null until onActivityCreated has
     * called initLoader.
     */
    public Loader<Cursor> loader;

    /**
     * Until the server has answered once, an empty table still shows the loading state.
     */
    public boolean listReceived = false;

    /**
     * Shared by the list and check-all requests, so any success both stops the spinner and reloads
     * the cursor; the single-item read request is sent with no listener at all.
     */
    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            setRefreshing(false);
            listReceived = true;
            // onContentChanged makes the loader run its query again; the new cursor reaches
            // onLoadFinished, which now sees listReceived set and may show the empty text.
            if (loader != null) loader.onContentChanged();
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            setRefreshing(false);
            // On failure the error text fills the empty view. listReceived is left as it was, so
            // an earlier success still allows the empty text later.
            setEmptyViewNotFound(ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal));
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The adapter starts from the same getAllNotification value that onCreateLoader hands
            // to the loader; onLoadFinished later swaps in the loader's cursor.
            notificationDao = HelperFactory.getHelper().getNotificationDao();
            adapter = new NotificationAdapter(getActivity(), notificationDao.getAllNotification());
        } catch (SQLException e) {
            // A database failure is rethrown unchecked, so the fragment fails instead of running
            // without a DAO or adapter.
            throw new RuntimeException(e);
        }

        getListView().setBackgroundResource(R.color.white);
        setListAdapter(adapter);

        // Must come after the setup above, because onCreateLoader reads notificationDao and
        // onLoadFinished swaps cursors into adapter.
        loader = getLoaderManager().initLoader(LOADER_ID, null, this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notifications, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Items other than check-all get the default handling.
        if (item.getItemId() != R.id.menu_check_all) {
            return super.onOptionsItemSelected(item);
        }
        setRefreshing(true);
        getApiRequestManager().execute(ApiRequest.notificationCheckAll(), requestListener);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setDefaultToolbar(getString(R.string.navigation_menu_notifications), R.drawable.ic_actionbar_icon_menu);
        // Each resume asks the server for the list again, so coming back to the screen refreshes
        // it without a pull.
        getApiRequestManager().execute(ApiRequest.notificationList(), requestListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApiRequestManager().removeListener(requestListener);
    }

    @Override
    public void onRefresh() {
        setRefreshing(true);
        getApiRequestManager().execute(ApiRequest.notificationList(), requestListener);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A position with no object gives null, and such a tap is ignored.
        Notification notification = adapter.getObjItem(position);
        if (notification == null) {
            return;
        }

        // Boolean.TRUE.equals treats a null read flag as unread, so that notification is also
        // marked read; with no listener, the answer is not observed here.
        if (!Boolean.TRUE.equals(notification.getRead())) {
            getApiRequestManager().execute(ApiRequest.notificationCheck(notification.getId()), null);
        }

        if (TextUtils.isEmpty(notification.getWebUri())) {
            return;
        }

        // Same intent as the push's (FirebaseNotificationService.createContentIntent): the app's
        // own links go to the internal view action, the others to a browser.
        Uri uri = Uri.parse(notification.getWebUri());
        Intent intent = new Intent(UriUtils.isGartavioLink(uri)
                ? "com.gartavio.android.action.ACTION_INTERNAL_VIEW"
                : Intent.ACTION_VIEW, uri);
        // The id is passed as an int through intValue of the stored id.
        intent.putExtra("NOTIFICATION_INTENT_ID", notification.getId().intValue());
        if (notification.getType() != null) {
            intent.putExtra("NOTIFICATION_INTENT_TYPE", notification.getType().toString());
        }
        // resolveActivity returns null when no installed activity handles the intent, and the tap
        // then does nothing instead of failing in startActivity.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            // Same query as the adapter's first cursor; a SQLException is rethrown unchecked.
            return notificationDao.getSupportSQLCursorLoader(getActivity(), notificationDao.getAllNotification());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        // Before the first server answer an empty cursor keeps the loading state; after it, zero
        // rows show notifications_empty. A null cursor, as passed by onLoaderReset, never sets the
        // empty text.
        if (listReceived && cursor != null && cursor.getCount() == 0) {
            setEmptyViewNotFound(R.string.notifications_empty);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Passing null through swapCursor takes the adapter off the old cursor, and the null check
        // in onLoadFinished leaves the empty view alone.
        onLoadFinished(loader, null);
    }
}
