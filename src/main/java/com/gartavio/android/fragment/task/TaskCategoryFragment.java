/*
 * Shows task categories in a two-column grid backed by a cursor over the cached category table.
 * onActivityCreated sets up the DAO, adapter and loader, then asks the server for categories once.
 * The request listener marks the loader content as changed and sets loadPending, so onLoadFinished
 * can switch between the grid and an error empty view. Tapping a category opens its task list for
 * the last selected child.
 */
package com.gartavio.android.fragment.task;

import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskListActivity;
import com.gartavio.android.adapter.TaskCategoryAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.task.TaskCategoryDAO;
import com.gartavio.android.extras.GartavioGridFragment;

import java.sql.SQLException;

public class TaskCategoryFragment extends GartavioGridFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public TaskCategoryAdapter adapter;
    public Loader<Cursor> loader;

    public TaskCategoryDAO taskCategoryDao;
    /**
     * Becomes true when the server request finishes; until then load results only swap the cursor.
     */
    public boolean loadPending = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final GridView mGrid = getGridView();
        mGrid.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.geyser_background));
        mGrid.setNumColumns(2);
        // A transparent selector hides the grid's press highlight.
        mGrid.setSelector(android.R.color.transparent);

        try {
            taskCategoryDao = HelperFactory.getHelper().getTaskCategoryDao();
            // The adapter starts with an unfiltered query of the category table; the loader later
            // supplies the cursor from getCategoriesPq.
            adapter = new TaskCategoryAdapter(getActivity(), taskCategoryDao.queryBuilder().prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // The loader is set before the request is issued, so the listener finds it non-null when
        // the response arrives.
        loader = getLoaderManager().initLoader(13, null, this);
        getApiRequestManager().execute(ApiRequest.taskCategory(), requestListener);

        setListAdapter(adapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_task_groups);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The category request is made only in onActivityCreated and is not reissued on start or
        // resume.
        getApiRequestManager().removeListener(requestListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final GridView gridView = getGridView();

        // Converts 5dp to pixels, and intValue truncates the result: at density 1.5 this is 7.5px,
        // which becomes 7.
        final Float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics());

        gridView.setPadding(padding.intValue(),padding.intValue(),padding.intValue(),padding.intValue());
    }

    public ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            loadPending = true;

            if (loader != null) {
                loader.onContentChanged();
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            String errorTxt = ExceptionResolver.resolveText(exception, getContext(),
                    R.string.error_universal);
            // The error text is shown only when the grid has no categories to display.
            if (adapter.getCount() == 0) {
                setEmptyViewNotFound(errorTxt);
            }
        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            return taskCategoryDao.getSupportSQLCursorLoader(getActivity(), taskCategoryDao.getCategoriesPq());
        } catch (SQLException e) {
            // A query error yields no loader.
            return null;
        }
    }

    @Override
    public void onListItemClick(GridView parent, View view, int position, long id) {
        // The category id comes from the adapter row, and the child id from the last selected
        // child in preferences.
        int categoryId = adapter.getObjItem(position).getId();
        int childId = PreferenceManager.getInstance(getActivity()).getLastChildId();
        startActivity(ViewTaskListActivity.get(getActivity(), categoryId, childId));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);

        if (loadPending) {
            // A null cursor counts as empty, which keeps the reset path safe. After a request, an
            // empty result shows the universal error and clears the flag.
            if (cursor != null && cursor.getCount() != 0) {
                removeEmptyView();
            } else {
                setEmptyViewNotFound(R.string.error_universal);
                loadPending = false;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The flag is cleared first, so a reset only empties the adapter and leaves the empty view
        // alone.
        loadPending = false;
        onLoadFinished(loader, null);
    }
}
