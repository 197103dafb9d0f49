/*
 * Shows a popup list of children drawn from the local database, lets the user pick one, and keeps
 * the list in step with the server. The constructor builds the list, adapter and optional
 * add-child footer, then sends a children request. Each show call starts cursor loader 1 and sends
 * the request again. When a request finishes, requestListener marks the loader's content changed
 * so the cursor reloads and is swapped into the adapter by onLoadFinished, and it reports
 * deletions through onListRebuild. dismiss undoes the show-time setup by removing the listener and
 * destroying loader 1.
 */
package com.gartavio.android.framework;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.adapter.ChildrenAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.model.Children;

import java.sql.SQLException;

public class ChildrenPopupWindow extends PopupWindow implements
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Callback for the popup's owner: onChildSelect gets the tapped child after the popup has
     * closed, and onListRebuild fires when a finished request says children were deleted.
     */
    public interface OnChildSelectListener {

        void onChildSelect(Children children);
        void onListRebuild();
    }

    public ListView listView;
    public ChildrenAdapter adapter;
    public ChildrenDAO childrenDao;
    public Loader<Cursor> loader;
    public Activity activity;

    /**
     * Chooses the query, where true lists all children and false only those available for invite;
     * the same value also decides whether the add-child footer is shown.
     */
    public boolean showAllChildren;

    public ApiRequestManager requestManager;
    public OnChildSelectListener childSelectListener;

    public ChildrenPopupWindow(Activity activity, boolean showAllChildren) {
        super(activity);
        this.showAllChildren = true;
        this.activity = activity;
        this.showAllChildren = showAllChildren;
        initialize(activity, showAllChildren);
    }

    @Override
    public void dismiss() {
        if(requestManager != null) {
            requestManager.removeListener(requestListener);
        }
        activity.getLoaderManager().destroyLoader(1);
        super.dismiss();
    }

    /**
     * Footer row that closes the popup and starts the child creation wizard with request code 4,
     * so the result comes back to the activity's onActivityResult.
     */
    public final void addChildFooter() {
        View v = View.inflate(activity, R.layout.ac_add_child, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
                Intent i = WizardActivity.make(activity, WizardHelper.childCreatePages(), null);
                activity.startActivityForResult(i, 4);
            }
        });
        listView.addFooterView(v);
    }

    public final void showToast(@NonNull String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from every show method. initLoader with id 1 reuses an existing loader for that id or
     * creates one through onCreateLoader, and the server refresh runs each time the popup is
     * shown.
     */
    public final void loadChildren() {
        loader = activity.getLoaderManager().initLoader(1, null, this);
        requestManager.execute(ApiRequest.childrenRequest(), requestListener);
    }

    /**
     * showChildrenRegisterLink receives the same value as showAllChildren from the constructor. A
     * SQLException here is rethrown unchecked, so construction fails instead of showing an empty
     * list.
     */
    public void initialize(Context context, boolean showChildrenRegisterLink) {
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
        if (showChildrenRegisterLink) {
            // The footer is added before setAdapter, which older ListView versions require.
            addChildFooter();
        }
        LinearLayout layout = new LinearLayout(context);
        layout.addView(listView);
        try {
            childrenDao = HelperFactory.getHelper().getChildrenDao();
            adapter = new ChildrenAdapter(context, showAllChildren ? childrenDao.getAllChildren() : childrenDao.getAvailableForInviteChildren(), false);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        listView.setAdapter(adapter);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // requestListener is set by a field initializer, so it is already assigned when the
        // constructor reaches this call.
        requestManager = ApiRequestManager.get();
        requestManager.execute(ApiRequest.childrenRequest(), requestListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed before the listener runs, and a null item only closes it. The
        // last child id and gender are stored only when a listener is set.
        Children children = adapter.getObjItem(position);
        dismiss();
        if (childSelectListener != null && children != null) {
            PreferenceManager pm = PreferenceManager.getInstance(activity);
            pm.setLastChildId(children.getId());
            pm.setLastChildGender(children.getGender());
            childSelectListener.onChildSelect( children );

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing a null cursor clears the adapter so it no longer holds the reset loader's
        // cursor.
        onLoadFinished(loader, null);
    }

    @Override
    public void showAsDropDown(@NonNull View anchor) {
        super.showAsDropDown(anchor);
        loadChildren();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        loadChildren();
    }

    @Override
    public void showAtLocation(@NonNull View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        loadChildren();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            // Uses the same query choice as the adapter built in initialize; if the DAO throws, no
            // loader is created.
            return childrenDao.getSQLCursorLoader(activity, showAllChildren ? childrenDao.getAllChildren() : childrenDao.getAvailableForInviteChildren());
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (adapter != null) {
            adapter.swapCursor(cursor);
        }
    }

    public void setChildSelectListener( OnChildSelectListener childSelectListener ) {
        this.childSelectListener = childSelectListener;
    }

    public ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // A missing key reads as false, so onListRebuild fires only when the result explicitly
            // reports deleted children.
            boolean isDeleted = resultData.getBoolean("is_children_deleted");
            if (loader != null) {
                // Forces the cursor loader to reload, which ends in onLoadFinished swapping the
                // new cursor in.
                loader.onContentChanged();
            }
            if (childSelectListener != null && isDeleted) {
                childSelectListener.onListRebuild();
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException e) {
            // Errors appear as a toast except when hosted by MainActivity. ExceptionResolver turns
            // the exception into text and is given the universal error string resource.
            if (!(activity instanceof MainActivity)) {
                String message = ExceptionResolver.resolveText(e, activity, R.string.error_universal);
                showToast(message);
            }
        }
    };
}
