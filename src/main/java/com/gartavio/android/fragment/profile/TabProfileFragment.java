/*
 * Base class for the tabs shown inside a profile parent fragment. Most getters cast
 * getParentFragment to BaseProfileFragment, BaseChildProfileFragment or BaseUserProfileFragment,
 * so each tab only works under a parent of the matching type and throws ClassCastException
 * otherwise. Each tab inflates a shared layout that holds a RecyclerView. onActivityCreated gives
 * that list a vertical layout, a touch listener and menus, and subclasses call it before their own
 * initialize. onChildShow and onUserShow are empty hooks, meant to be overridden by subclasses.
 */
package com.gartavio.android.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.User;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.view.custom.CustomFloatingActionMenu;

public abstract class TabProfileFragment extends GartavioFragment {

    // ----------------------
    // GETTERS
    // ----------------------

    public CustomFloatingActionMenu getAddMetricsMenu() {
        return ((BaseProfileFragment) getParentFragment()).getAddMetricsMenu();
    }

    public CustomFloatingActionMenu getAddRelativesMenu() {
        return ((BaseProfileFragment) getParentFragment()).getAddRelativesMenu();
    }

    public Children getChildren() {
        // Valid only under a BaseChildProfileFragment; a user-profile tab calling this would fail
        // the cast.
        return ((BaseChildProfileFragment) getParentFragment()).getChild();
    }

    public FloatingActionButton getFabStatusGrowth() {
        return ((BaseProfileFragment) getParentFragment()).getFabStatusGrowth();
    }

    public FloatingActionButton getFabStatusWeight() {
        return ((BaseProfileFragment) getParentFragment()).getFabStatusWeight();
    }

    public PreferenceManager getPreferenceManager() {
        return ((BaseProfileFragment) getParentFragment()).getPreferenceManager();
    }

    public RecyclerView getRecyclerView() {
        // This tab's own list: while a tab switch runs, the previous tab's list is still in the
        // activity, ahead of this one.
        return (RecyclerView) getView().findViewById(R.id.recyclerView);
    }

    public User getUser() {
        // Valid only under a BaseUserProfileFragment; child tabs must not call this.
        return ((BaseUserProfileFragment) getParentFragment()).getUser();
    }

    // ----------------------
    // HOOKS
    // ----------------------

    public abstract void initialize();

    public void managePreloader(boolean visibility) {
        ((BaseProfileFragment) getParentFragment()).managePreloader(visibility);
    }

    public void prepareMenus() {
        ((BaseProfileFragment) getParentFragment()).prepareMenus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Fragment parent = getParentFragment();
        // Sets the default vertical layout; a subclass may replace it later, as the badges tab
        // does with a grid.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the touch listener is guarded by instanceof; prepareMenus below still casts without
        // a check.
        if (parent instanceof BaseProfileFragment) {
            getRecyclerView().setOnTouchListener(((BaseProfileFragment) parent).getOnTouchListener());
        }
        prepareMenus();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fr_profile_tab_content, container, false);
    }

    public void onChildShow() {}

    public void onUserShow() {}

    public void refreshChild() {
        // Hands the current child's id back to the parent through setChildren.
        int id = getChildren().getId();
        ((BaseChildProfileFragment)getParentFragment()).setChildren(id);
    }

    public abstract void refresh();
}
