/*
 * Lists the forms of the current child in three tabs (all, uncompleted, completed). The data comes
 * from loader 11, which joins form results to forms. requestForms asks the server for the child's
 * forms. When the request finishes, the listener makes the loader reload and sets
 * emptyCheckPending. The next onLoadFinished then shows a tab-specific empty message or attaches
 * the adapter, which stays detached until a finished request yields rows. Selecting a tab, pulling
 * to refresh, a ChildChangedEvent from the event bus and a child change noticed in onResume each
 * send the request again, and all but the refresh also restart the query. Tapping a row opens the
 * form if it allows reading, or the Gold screen otherwise.
 */
package com.gartavio.android.fragment.forms;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.tabs.TabLayout;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.R;
import com.gartavio.android.activity.ViewFormActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.adapter.FormsAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.data.dao.FormDAO;
import com.gartavio.android.data.dao.FormResultDAO;
import com.gartavio.android.data.model.form.Form;
import com.gartavio.android.data.model.form.FormResult;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.extras.GartavioListFragment;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.view.toolbar.ChildPickerToolbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.SQLException;

import org.greenrobot.eventbus.Subscribe;

/**
 * Список доступных форм для ребенка
 */
public class FormsListFragment extends GartavioListFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener
{

    /**
     * These values equal the positions of the tabs added in setupTabs, and getSelectedTab maps
     * positions back to them.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_UNCOMPLETED = 1;
    public static final int TAB_COMPLETED = 2;

    public static final String PARAM_TAB = "PARAM_TAB";

    @IntDef({TAB_ALL, TAB_UNCOMPLETED, TAB_COMPLETED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tab
    {
    }

    public PreferenceManager preferenceManager;
    public ChildPickerToolbar toolbar;
    public TabLayout tabLayout;

    public FormDAO formDao;
    public FormResultDAO resultDao;

    public FormsAdapter adapter;

    /**
     * Set when a server request finishes. It is cleared by an empty result or a loader reset, but
     * not by a non-empty result. While it is set, every loaded cursor decides between the empty
     * message and attaching the adapter.
     */
    public boolean emptyCheckPending = false;
    public Loader loader;
    /**
     * The child the list was last built for; onResume compares it with preferences to detect a
     * change.
     */
    public int childId = 0;

    /**
     * The tab goes into the arguments, so a recreated fragment still knows which tab to open.
     */
    public static FormsListFragment get(@Tab int tab)
    {
        FormsListFragment fr = new FormsListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TAB, tab);
        fr.setArguments(args);
        return fr;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        toolbar = (ChildPickerToolbar) view.findViewById(R.id.toolbar);
        // Tabs are created here so that onActivityCreated can select one.
        setupTabs();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        final GartavioAuthorizedActivity activity = (GartavioAuthorizedActivity) getActivity();
        toolbar.setSupportActionbar(activity, true);

        preferenceManager = PreferenceManager.getInstance(getActivity());
        childId = preferenceManager.getLastChildId();

        // Selecting a non-first tab fires reloadList. Because loader is still null at that point,
        // reloadList only resets the empty view, and initAdapterAndLoader then builds the query
        // for the selected tab.
        int tab = 0;
        if(getArguments() != null) tab = getArguments().getInt(PARAM_TAB, 0);
        // After recreation the tabs are rebuilt, so the tab saved in the state takes precedence
        // over the argument.
        if(savedInstanceState != null) tab = savedInstanceState.getInt(PARAM_TAB, tab);
        // getTabAt returns null for an index out of range, and the current selection is then kept.
        final TabLayout.Tab tabS = tabLayout.getTabAt(tab);
        if(tabS != null) tabS.select();

        initAdapterAndLoader();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_TAB, getSelectedTab());
    }

    public final void initAdapterAndLoader()
    {
        try
        {
            resultDao = HelperFactory.getHelper().getFormResultDao();
            formDao = HelperFactory.getHelper().getFormDao();
            // The adapter starts with a query over all results; cursors from loader 11 are swapped
            // in later.
            final PreparedQuery<FormResult> query = resultDao.queryBuilder().prepare();
            adapter = new FormsAdapter(getActivity(), query);
        }
        catch (SQLException e)
        {
            e.getLocalizedMessage();
        }

        getListView().setBackgroundResource(R.color.geyser_background);
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        // The list starts without an adapter, so the empty or loading view shows until
        // onLoadFinished attaches one.
        setListAdapter(null);

        // Id 11 is shared with restartLoader2 and reloadList, so they replace this loader.
        loader = getLoaderManager().initLoader(11, null, this);
    }

    public final void setupTabs()
    {
        tabLayout.addOnTabSelectedListener(tabListener);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.white));

        // The order of addTab sets positions 0, 1 and 2, which must match TAB_ALL, TAB_UNCOMPLETED
        // and TAB_COMPLETED.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.forms_list_tab_all));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.forms_list_tab_uncompleted));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.forms_list_tab_completed));
    }

    public final void applyToolbarColor()
    {
        final int colorResource = TintColorUtils.getActionBarColor(getContext(), TintColorUtils.ColorType.CHILDREN);
        tabLayout.setBackgroundResource(colorResource);
    }

    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener()
    {
        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            reloadList();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab){}

        @Override
        public void onTabReselected(TabLayout.Tab tab){}
    };

    @Subscribe
    public void onChildSelect(ChildChangedEvent event)
    {
        // Events arrive only between onResume and onPause, while the fragment is registered on the
        // bus.
        switchChild(event.childId);
    }

    public final void switchChild(int childId)
    {
        this.childId = childId;
        // The query is restarted, the server request is sent, and the loading view is shown; the
        // request's completion then triggers the empty check.
        restartLoader2();
        requestForms();
        setEmptyViewLoading();

        applyToolbarColor();
    }

    public final void restartLoader2()
    {
        // Destroying first discards the old loader, so onCreateLoader builds a new query for the
        // current tab and child.
        getLoaderManager().destroyLoader(11);
        loader = getLoaderManager().restartLoader(11, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Loader<Cursor> tlt = null;

        try
        {
            final QueryBuilder<Form, Integer> formQb = formDao.getFormsQb();
            QueryBuilder<FormResult, Integer> resultQb;
            final int selectedTab = getSelectedTab();
            // The tab picks the result filter; any unexpected value falls back to the unfiltered
            // query, the same as TAB_ALL.
            switch (selectedTab)
            {
                case TAB_ALL:
                    // The child id comes from preferences, not from the childId field.
                    resultQb = resultDao.getFormsResultQb(preferenceManager.getLastChildId());
                    break;
                case TAB_COMPLETED:
                    resultQb = resultDao.getFormsResultCompletedQb(preferenceManager.getLastChildId());
                    break;
                case TAB_UNCOMPLETED:
                    resultQb = resultDao.getFormsResultUnCompletedQb(preferenceManager.getLastChildId());
                    break;
                default:
                    resultQb = resultDao.getFormsResultQb(preferenceManager.getLastChildId());
                    break;
            }

            // prepare our SQL statement
            resultQb = resultQb.join(formQb);
            final PreparedQuery<FormResult> query = resultQb.prepare();
            tlt = resultDao.getSupportSQLCursorLoader(getActivity(), query);
        }
        catch (SQLException e)
        {
            String msg = e.getLocalizedMessage();
        }
        return tlt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A vertical container holds the header inflated from fr_forms_stack above the list
        // content built by the superclass.
        final LinearLayout result = new LinearLayout(getActivity());
        result.setOrientation(LinearLayout.VERTICAL);
        final View v = inflater.inflate(R.layout.fr_forms_stack, result, false);
        result.addView(v);

        View content = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, only the header is shown.
        if(content != null) result.addView(content);
        return result;
    }

    @Override
    public void onDestroy()
    {
        toolbar.dismissDropdown();
        super.onDestroy();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Besides clearing the cursor, the pending empty check is dropped so a later load does not
        // act on it.
        adapter.swapCursor(null);
        emptyCheckPending = false;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        FormResult item = adapter.getObjItem(position);
        final Form form = item.getForm();
        // A result with no linked form is ignored.
        if(form == null) return;
        final boolean hasAccess = form.isAllowRead();
        if(hasAccess)
        {
            Intent intent = ViewFormActivity.get(getActivity(), form.getId());
            startActivity(intent);
        }
        else
        {
            startActivity(GoldActivity.get(getContext(), 4));
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // The cursor is always swapped in; the empty-state decision below happens only after a
        // finished request.
        adapter.swapCursor(cursor);

        if (emptyCheckPending)
        {
            if (cursor.getCount() == 0)
            {
                showEmptyStateNotFound();
                // Only an empty result clears the flag, so after a non-empty result the next loads
                // are still checked.
                emptyCheckPending = false;
            }
            else
            {
                removeEmptyView();

                // The adapter is attached once; later loads only swap its cursor.
                if (getListAdapter() == null)
                {
                    setListAdapter(adapter);
                }
            }
        }
    }

    public final void showEmptyStateNotFound()
    {
        int errMsgId;
        switch (getSelectedTab())
        {
            // Each filtered tab has its own empty message. TAB_ALL and any other value use the
            // universal error text.
            case TAB_UNCOMPLETED:
                errMsgId = R.string.forms_list_empty_uncomleted;
                break;
            case TAB_COMPLETED:
                errMsgId = R.string.forms_list_empty_completed;
                break;
        default:
                errMsgId = R.string.error_universal;
                break;
        }
        setEmptyViewNotFound(errMsgId);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the register call in onResume, so events never reach a paused fragment.
        EventBusProvider.get().unregister(this);
    }

    @Override
    public void onRefresh()
    {
        // The listener's onRequestFinished turns the refresh indicator off again.
        setRefreshing(true);
        requestForms();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EventBusProvider.get().register(this);
        // Sent on every resume. If preferences now name another child than childId, switchChild
        // reloads the list for that child and sends the request again.
        requestForms();

        if(childId != preferenceManager.getLastChildId())
        {
            switchChild(preferenceManager.getLastChildId());
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        toolbar.rebuildView();
        applyToolbarColor();
        updateAnalyticsScreen();

        setOnRefreshListener(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        getApiRequestManager().removeListener(requestListener);
    }

    /**
     * Запрос форм с сервера
     */
    public final void requestForms()
    {
        // Reads the child from preferences at call time, so the request follows the latest
        // selection.
        final int currentChildId = preferenceManager.getLastChildId();
        Request listRequest = ApiRequest.formsList(currentChildId);
        getApiRequestManager().execute(listRequest, requestListener);
    }

    public ApiRequestListener requestListener = new ApiRequestListener()
    {
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception)
        {
            handleRequestError(exception);
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData)
        {
            if (isRefreshing())
            {
                setRefreshing(false);
            }

            // The reload runs the query again, and the flag makes that result decide the empty
            // state.
            if(null != getLoader()) getLoader().onContentChanged();
            emptyCheckPending = true;
        }
    };

    private void handleRequestError(OperationException exception)
    {
        showError(exception);
    }

    public final void showError(@NonNull OperationException exception)
    {
        String errorText = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
        // With no rows shown, the error goes into the empty view; otherwise a toast is used so the
        // existing rows stay visible.
        if (adapter.getCount() == 0)
        {
            setEmptyViewNotFound(errorText);
        }
        else
        {
            Toast toast = Toast.makeText(getContext(), errorText, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Tab
    public final int getSelectedTab()
    {
        @Tab int selectedTab;
        int tab = 0;
        // Without a tab layout the position is 0. getSelectedTabPosition gives -1 when no tab is
        // selected, and the default branch maps that, like any unknown position, to TAB_ALL.
        if(tabLayout != null) tab = tabLayout.getSelectedTabPosition();
        switch (tab)
        {
            case 0:
            default:
                selectedTab = TAB_ALL;
                break;
            case 1:
                selectedTab = TAB_UNCOMPLETED;
                break;
            case 2:
                selectedTab = TAB_COMPLETED;
                break;
        }
        return selectedTab;
    }

    public final void reloadList()
    {
        removeEmptyView();
        setEmptyViewLoading();
        updateAnalyticsScreen();

        // loader is null until initAdapterAndLoader runs, so tab selections before then only reset
        // the empty view and send no request.
        if (loader != null)
        {
            loader = getLoaderManager().restartLoader(11, null, this);
            requestForms();
        }
    }

    public final void updateAnalyticsScreen()
    {
        // Reports a different analytics screen name for each tab, with TAB_ALL as the fallback.
        switch (getSelectedTab())
        {
            case TAB_UNCOMPLETED:
                setAnalyticsScreenName(R.string.screen_name_forms_uncompleted);
                break;
            case TAB_COMPLETED:
                setAnalyticsScreenName(R.string.screen_name_forms_completed);
                break;
            case TAB_ALL:
            default:
                setAnalyticsScreenName(R.string.screen_name_forms_all);
                break;
        }
    }

    private Loader getLoader(){ return loader; }
}
