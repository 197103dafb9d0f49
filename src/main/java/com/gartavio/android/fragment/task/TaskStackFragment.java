/*
 * Hosts the task screens under a tab strip and swaps the child fragment in flTaskStackContainer
 * when a tab is picked. Tab ids (the Tab constants) and tab positions are kept separate:
 * tabIndexForPosition and positionForTab shift ids past the assistant tab by one whenever the
 * strip holds other than four tabs. onViewCreated adds the tabs, then onActivityCreated either
 * shows the tab named in the arguments or, after a restore, selects the tab matching the existing
 * child fragment. The fragment is registered on the event bus between onResume and onPause so a
 * child change recolors the tab strip.
 */
package com.gartavio.android.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.gartavio.android.R;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.databinding.TaskStackFragmentBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.utils.TintColorUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;

public class TaskStackFragment extends GartavioFragment {
    public static final String PARAM_TAB = "PARAM_TAB";

    public static final int TAB_ASSISTANT = 0;
    public static final int TAB_GROUPS = 1;
    public static final int TAB_FAVORITES = 2;
    public static final int TAB_COMPLETED = 3;

    /**
     * Builds the fragment with the starting tab stored under PARAM_TAB.
     */
    public static TaskStackFragment get(@Tab int tabId) {
        final TaskStackFragment fr = new TaskStackFragment();
        final Bundle params = new Bundle();
        params.putInt(TaskStackFragment.PARAM_TAB, tabId);
        fr.setArguments(params);
        return fr;
    }

    public TaskStackFragmentBinding binding;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_task_stack, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs already exist here, since onViewCreated ran setupTabs.
        binding.tabLayout.setOnTabSelectedListener(tabSelectedListener);
        int tab = TAB_ASSISTANT;
        if (getArguments() != null) {
            // Unknown ids in the arguments become TAB_ASSISTANT.
            tab = normalizeTab(getArguments().getInt(PARAM_TAB, TAB_ASSISTANT));
        }

        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.flTaskStackContainer);
        // A fresh start, or a restore without a child fragment, shows the requested tab and
        // selects it in the strip.
        if (savedInstanceState == null || currentFragment == null) {
            showTabFragment(tab);

            TabLayout.Tab currentTab = binding.tabLayout.getTabAt(positionForTab(tab));
            if (currentTab != null) {
                currentTab.select();
            }
        } else {
            // The listener is removed while the restored tab is selected, so the selection does
            // not replace the restored child fragment; it is set again afterwards.
            binding.tabLayout.setOnTabSelectedListener(null);
            TabLayout.Tab restoredTab = binding.tabLayout.getTabAt(positionForTab(tabForFragment(currentFragment)));
            if (restoredTab != null) {
                restoredTab.select();
            }
            binding.tabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * Maps the shown child fragment back to its tab id; any other fragment counts as the assistant
     * tab.
     */
    private int tabForFragment(Fragment fragment) {
        if (fragment instanceof TaskFavoritesFragment) {
            return TAB_FAVORITES;
        }
        if (fragment instanceof TaskCompletedFragment) {
            return TAB_COMPLETED;
        }
        if (fragment instanceof TaskCategoryFragment) {
            return TAB_GROUPS;
        }
        return TAB_ASSISTANT;
    }

    @Override
    public void onDestroy() {
        binding.childToolbar.dismissDropdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusProvider.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here pairs with the unregister in onPause.
        EventBusProvider.get().register(this);

        // The toolbar follows whichever tab the strip shows, converted from position to tab id.
        updateToolbar(tabIndexForPosition(binding.tabLayout.getSelectedTabPosition()));
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.childToolbar.rebuildView();
        applyTabBackground();
    }

    public final void setupTabs() {
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.white70), ContextCompat.getColor(getContext(), R.color.white));
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.task_tab_assistant));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.task_tab_categories));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.task_tab_favorites));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.task_tab_completed));
    }

    /**
     * The assistant tab uses the activity's default toolbar and hides childToolbar; every other
     * tab shows childToolbar as the action bar and hides the binding's toolbar.
     */
    public final void updateToolbar(int tab) {
        if (tab == TAB_ASSISTANT) {
            ((GartavioAuthorizedActivity)getActivity()).setDefaultToolbar(getResources().getString(R.string.task), R.drawable.ic_actionbar_icon_menu);
            binding.childToolbar.setVisibility(View.GONE);
        } else {
            binding.childToolbar.setSupportActionbar((GartavioAuthorizedActivity)getActivity(), true);
            binding.childToolbar.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.GONE);
        }
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showTabFragment(tabIndexForPosition(tab.getPosition()));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Each call creates a new fragment and replaces the container's content; the default case
     * falls into TAB_ASSISTANT.
     */
    public final void showTabFragment(@Tab int tab) {
        Fragment fragment;
        switch (tab) {
            case TAB_FAVORITES: {
                fragment = new TaskFavoritesFragment();
                break;
            }
            case TAB_COMPLETED: {
                fragment = new TaskCompletedFragment();
                break;
            }
            case TAB_GROUPS: {
                fragment = new TaskCategoryFragment();
                break;
            }
            default:
            case TAB_ASSISTANT: {
                fragment = new TaskAssistantFragment();
            }
        }

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flTaskStackContainer, fragment)
                .commitAllowingStateLoss();
        updateToolbar(tab);
    }

    @Subscribe
    public void onChildSelect(ChildChangedEvent event) {
        applyTabBackground();
    }

    public final void applyTabBackground() {
        binding.tabLayout.setBackgroundResource(TintColorUtils.getActionBarColor(getContext(), TintColorUtils.ColorType.CHILDREN));
    }

    /**
     * With four tabs the position is the tab id; with three, positions after 0 shift up by one,
     * e.g. position 1 gives TAB_FAVORITES and position 3 gives 4, which normalizeTab turns into
     * TAB_ASSISTANT.
     */
    public final int tabIndexForPosition(int position) {
        if (binding.tabLayout.getTabCount() != 4 && position > 0) {
            return normalizeTab(position + 1);
        }

        return normalizeTab(position);
    }

    /**
     * The inverse of tabIndexForPosition: with three tabs TAB_FAVORITES (2) sits at position 1.
     */
    public final int positionForTab(@Tab int tabId) {
        if (binding.tabLayout.getTabCount() != 4 && tabId > TAB_ASSISTANT) {
            return tabId - 1;
        }

        return tabId;
    }

    /**
     * Keeps the three non-assistant ids and turns any other value into TAB_ASSISTANT.
     */
    public final int normalizeTab(int tabId) {
        switch (tabId) {
            case TAB_GROUPS:
            case TAB_FAVORITES:
            case TAB_COMPLETED:
                return tabId;
        }

        return TAB_ASSISTANT;
    }

    /**
     * Source-only retention: the annotation lets lint check int arguments and is not kept at
     * runtime.
     */
    @IntDef({TAB_ASSISTANT, TAB_GROUPS, TAB_FAVORITES, TAB_COMPLETED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tab { }
}
