/*
 * Hosts a GridView inside a fragment, either as the whole content view or as the view with id
 * android.R.id.list inside the bundled grid layout, and forwards item clicks to an overridable
 * onListItemClick. Views are looked up lazily by ensureGridView once the fragment view exists, and
 * an adapter given earlier is held in a field and attached then. setGridShown swaps a progress
 * area and the grid container with optional fades. onDestroyView drops every view reference, so
 * the next view creation looks them up again.
 */
package com.gartavio.android.extras;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartavio.android.R;

public abstract class GridViewFragment extends Fragment {
    /**
     * Bound to the looper of the thread that constructs the fragment; focus work posted here runs
     * later on that thread.
     */
    final private Handler handler = new Handler();

    /**
     * Posted after the grid is wired up, so focus is offered to it on a later pass of the message
     * loop rather than during view setup.
     */
    final private Runnable focusRunnable = new Runnable() {
        public void run() {
            gridView.focusableViewAvailable(gridView);
        }
    };

    final private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            onListItemClick((GridView) parent, v, position, id);
        }
    };

    /**
     * Holds an adapter even before the grid exists; ensureGridView attaches it once the views are
     * found.
     */
    ListAdapter listAdapter;
    GridView gridView;
    View emptyView;
    TextView messageView;
    View progressContainer;
    View listContainer;
    boolean gridShown;


    public void onListItemClick(GridView grid, View v, int position, long id) {
    }

    public GridViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.internal_grid_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureGridView();
    }

    @Override
    public void onDestroyView() {
        // The pending focus task must be removed first because it dereferences gridView, which is
        // nulled just below.
        handler.removeCallbacks(focusRunnable);
        gridView = null;
        gridShown = false;
        listContainer = null;
        progressContainer = null;
        emptyView = null;
        messageView = null;

        super.onDestroyView();
    }

    public void setListAdapter(ListAdapter adapter) {
        // Only a first adapter on a hidden grid makes it visible, fading in only when the view is
        // already attached to a window.
        boolean hadAdapter = listAdapter != null;
        listAdapter = adapter;
        if (gridView != null) {
            gridView.setAdapter(adapter);
            if (!gridShown && !hadAdapter && getView() != null) {
                // The list was hidden, and previously didn't have an
                // adapter.  It is now time to show it.
                setGridShown(true, getView().getWindowToken() != null);
            }
        }
    }

    /**
     * Returns the GridView being shown
     *
     * @return The GridView being shown
     */
    public GridView getGridView() {
        ensureGridView();
        return gridView;
    }

    /**
     * Control whether the grid is being shown.
     *
     * @param shown Whether the grid should be shown (true) or hidden (false).
     */
    private void setGridShown(boolean shown, boolean animate) {
        ensureGridView();
        // A progress container is required; without one this method throws instead of toggling
        // visibility.
        if (progressContainer == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        // Asking for the current state is a no-op, so no animation restarts.
        if (gridShown == shown) {
            return;
        }
        gridShown = shown;
        if (shown) {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_out));
                listContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
                listContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_out));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Ensure that GridView exist
     */
    private void ensureGridView() {
        View rootView;
        if (gridView != null) {
            return;
        }
        rootView = getView();
        if (rootView == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        // A root that is itself a GridView skips the container lookups, leaving emptyView and
        // listContainer null.
        if (rootView instanceof GridView) {
            gridView = (GridView) rootView;
        } else {
            emptyView = rootView.findViewById(android.R.id.empty);
            listContainer = rootView.findViewById(R.id.listContainer);
            View rawListView = rootView.findViewById(android.R.id.list);
            // The content must provide android.R.id.list as a GridView; any other view type there
            // is rejected.
            if (!(rawListView instanceof GridView)) {
                throw new RuntimeException(
                        "Content has view with id attribute 'android.R.id.list' "
                                + "that is not a GridView class");
            }
            gridView = (GridView) rawListView;
            if (gridView == null) {
                throw new RuntimeException(
                        "Your content must have a GridView whose id attribute is "
                                + "'android.R.id.list'");
            }
            gridView.setEmptyView(emptyView);
        }

        gridShown = true;
        gridView.setOnItemClickListener(itemClickListener);
        // The field is cleared before re-setting so setListAdapter sees no previous adapter and
        // takes its first-adapter path.
        if (listAdapter != null) {
            ListAdapter adapter = listAdapter;
            listAdapter = null;
            setListAdapter(adapter);
        } else {
            // We are starting without an adapter, so assume we won't
            // have our data right away and start with the progress indicator.
            if (progressContainer != null) {
                setGridShown(false, false);
            }
        }
        handler.post(focusRunnable);
    }
}
