/*
 * Base grid fragment that looks up an EmptyView with android.R.id.empty in the superclass's view
 * and shows it as loading at once. It offers guarded methods to remove the view or switch it to a
 * not-found message, plus the shared API and analytics helpers.
 */
package com.gartavio.android.extras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.view.EmptyView;

/**
 * Allows for implementation of {@link GartavioGridFragment}s much like {@link androidx.fragment.app.ListFragment}s.
 */
public class GartavioGridFragment extends GridViewFragment {
    /**
     * Null until onCreateView finds it, and stays null when the layout has no EmptyView with that
     * id; each empty-view helper below then does nothing.
     */
    @Nullable
    public EmptyView emptyView;

    public ApiRequestManager getApiRequestManager() {
        return ApiRequestManager.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may return null, in which case no empty view is looked up and loading is
        // not shown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            emptyView = (EmptyView) view.findViewById(android.R.id.empty);
            setEmptyViewLoading();
        }
        return view;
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

    /**
     * Unlike the list fragment, the resource id is passed straight to the empty view rather than
     * resolved here.
     */
    public void setEmptyViewNotFound(int resId) {
        if (emptyView != null) {
            emptyView.setEmptyViewNotFound(resId);
        }
    }
}
