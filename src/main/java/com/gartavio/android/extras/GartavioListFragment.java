/*
 * Base list fragment that inflates a swipe-to-refresh layout through data binding and takes the
 * list's empty view as an EmptyView. It shows that view as loading once the activity is created.
 * Refresh state and the refresh listener go straight to the bound SwipeRefreshLayout. The listener
 * is dropped in onStop, so a subclass has to set it again after each restart. Empty-view helpers
 * do nothing until onViewCreated has found the view.
 */
package com.gartavio.android.extras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.databinding.GartavioListFragmentBinding;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.view.EmptyView;

/**
 * Allows for implementation of {@link GartavioListFragment}s much like {@link androidx.fragment.app.ListFragment}s.
 */
public class GartavioListFragment extends ListFragment {
    /**
     * Set in onCreateView; the null checks below cover calls made before the view exists.
     */
    public GartavioListFragmentBinding binding;
    @Nullable
    public EmptyView emptyView;

    public ApiRequestManager getApiRequestManager() {
        return ApiRequestManager.get();
    }

    /**
     * Returns false when no view has been inflated yet, rather than failing.
     */
    public boolean isRefreshing() {
        return binding != null && binding.srlRefresh.isRefreshing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (binding != null) {
            // CustomSwipeRefreshLayout's own no-argument version sets four colours.
            binding.srlRefresh.setColorScheme();
        }
        // The fragment lifecycle runs onViewCreated first, so the empty view it found is ready to
        // show the loading state here.
        setEmptyViewLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_list_refresh, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding != null) {
            // Clearing the listener keeps refresh callbacks from reaching the fragment while it is
            // stopped.
            binding.srlRefresh.setOnRefreshListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast expects the list's empty view to be an EmptyView; if the list has none, the
        // field stays null and the helpers become no-ops.
        emptyView = (EmptyView) getListView().getEmptyView();
    }

    public void removeEmptyView() {
        if (emptyView != null) {
            emptyView.removeEmptyView();
        }
    }

    public void setAnalyticsScreenName(String screenName) {
        AnalyticsManager.get().trackScreen(screenName);
    }

    public void setAnalyticsScreenName(int resId) {
        setAnalyticsScreenName(getString(resId));
    }

    public void setEmptyViewLoading() {
        if (emptyView != null) {
            emptyView.setEmptyViewLoading();
        }
    }

    public void setEmptyViewNotFound(String text) {
        if (emptyView != null) {
            emptyView.setEmptyViewNotFound(text);
        }
    }

    public void setEmptyViewNotFound(int resId) {
        // Resolves the string here and reuses the text overload, so both overloads share one null
        // check.
        setEmptyViewNotFound(getString(resId));
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (binding != null) {
            binding.srlRefresh.setOnRefreshListener(listener);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (binding != null) {
            binding.srlRefresh.setRefreshing(refreshing);
        }
    }
}
