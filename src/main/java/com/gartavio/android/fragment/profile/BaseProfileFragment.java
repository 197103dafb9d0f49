/*
 * Base for profile screens. It inflates the shared profile layout with data binding and gives
 * subclasses helpers for the avatar, header image, toolbar colours, title, gear and tabs.
 * Subclasses supply setBackground, updateAvatar and switchTabOnSwipe. The first two are called
 * from prepareContent during onCreateView, before any subclass data may be loaded. The subclass's
 * tab listener is attached in onStart and detached in onStop. Horizontal flings seen by a
 * GestureDetector built in onActivityCreated move between tabs through switchTabOnSwipe, and a
 * non-cancelable save dialog serves as the preloader.
 */
package com.gartavio.android.fragment.profile;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.gartavio.android.R;
import com.gartavio.android.activity.PhotoViewerActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.databinding.BaseProfileFragmentBinding;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.fragment.SaveDialogFragment;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.view.custom.CustomFloatingActionMenu;
import com.gartavio.android.view.toolbar.SimpleToolbar;

public abstract class BaseProfileFragment extends GartavioFragment implements View.OnClickListener, SimpleToolbar.IOnGearClick {

    /**
     * Argument key holding the initial tab position.
     */
    protected static final String PARAM_TAB = "PARAM_TAB";

    /**
     * Holds the most recently shown dialog; only that one is dismissed.
     */
    private DialogFragment saveDialog;
    private PreferenceManager preferenceManager;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private BaseProfileFragmentBinding binding;

    /**
     * Static, so it is shared by all instances and recomputed in each onActivityCreated.
     */
    private static int swipeThreshold;
    private GestureDetector gestureDetector;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before prepareContent, whose abstract calls reach into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_profile_content, container, false);
        prepareContent();
        return binding.getRoot();
    }

    /**
     * Hides both floating menus and lets the metrics menu close on an outside touch.
     */
    protected void prepareMenus() {

        getAddMetricsMenu().setClosedOnTouchOutside(true);
        getAddRelativesMenu().setVisibility(View.GONE);
        getAddMetricsMenu().setVisibility(View.GONE);
    }

    public CustomFloatingActionMenu getAddMetricsMenu() {
        return binding.menuAddMetrics;
    }

    public CustomFloatingActionMenu getAddRelativesMenu() {
        return binding.menuAddRelative;
    }

    public FloatingActionButton getFabStatusWeight() {
        return binding.fabStatusWeight;
    }

    public FloatingActionButton getFabStatusGrowth() {
        return binding.fabStatusGrowth;
    }

    /**
     * Lets other views route their touches into the same swipe detector.
     */
    public View.OnTouchListener getOnTouchListener() {
        return touchListener;
    }

    protected abstract void setBackground();

    protected abstract void updateAvatar();

    /**
     * avatarResource is used both to derive the background and as the fallback image for url.
     */
    protected void updateAvatar(int avatarResource, String url) {
        binding.rivAvatar.setBackground(ImageUtils.getBackgroundRes(getContext(), avatarResource));
        binding.rivAvatar.setUri(url, avatarResource);
    }

    protected void setBackground(@DrawableRes int defaultResource, String url) {
        binding.ivHeader.setUri(url, defaultResource);
    }

    protected void setGearVisibility(boolean visible) {
        binding.toolbar.setSettingsGearVisibility(visible);
    }

    protected void prepareContent() {
        binding.rivAvatar.setVisibility(View.VISIBLE);
        binding.rivAvatar.setOnClickListener(this);
        binding.toolbarLayout.setOnTouchListener(touchListener);
        updateAvatar();
        setBackground();
    }

    public PreferenceManager getPreferenceManager() {
        // Created lazily on first use, then cached.
        if (preferenceManager == null) {
            preferenceManager = PreferenceManager.getInstance(getActivity());
        }
        return preferenceManager;
    }

    /**
     * Content scrim and status bar scrim get the same colour for the gender and type.
     */
    protected void updateToolbar(String gender, TintColorUtils.ColorType type) {
        binding.toolbarLayout.setContentScrimColor(ContextCompat.getColor(getContext(),
                TintColorUtils.getActionBarColor(gender, type)));
        binding.toolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(getContext(),
                TintColorUtils.getActionBarColor(gender, type)));
    }

    /**
     * Only stores the listener, which is registered in onStart, so it must be set before then.
     */
    protected void setTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    protected void initTab(@StringRes int labelId) {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(labelId));
    }

    protected void setTabsParams(TintColorUtils.ColorType type, String gender) {
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), TintColorUtils.getActionBarColor(gender, type)));
    }

    /**
     * Without a gender, the colour is resolved from the context instead.
     */
    protected void setTabsParams(TintColorUtils.ColorType type) {
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), TintColorUtils.getActionBarColor(getContext(), type)));
    }

    /**
     * An out-of-range position gives a null tab and is ignored.
     */
    protected void selectTab(int position) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    protected abstract void switchTabOnSwipe(int currentTab, boolean isToLeft);

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {

                // A vertical drift above 250 px means the fling is not a horizontal swipe.
                if (Math.abs(e1.getY() - e2.getY()) > 250) {
                    return false;
                }

                // Example: at xhdpi the threshold is 450. A fling from x 900 to x 300 at velocity
                // 800 moves 600 leftwards, so switchTabOnSwipe gets isToLeft true.
                if (e1.getX() - e2.getX() > swipeThreshold && Math.abs(velocityX) > 200) {
                    switchTabOnSwipe(binding.tabLayout.getSelectedTabPosition(), true);
                } else if (e2.getX() - e1.getX() > swipeThreshold && Math.abs(velocityX) > 200) {
                    switchTabOnSwipe(binding.tabLayout.getSelectedTabPosition(), false);
                }
            } catch (Exception e) {
                // Any exception is only printed, and the fling is still reported as handled.
                e.printStackTrace();
            }

            return true;
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches on the toolbar layout, where prepareContent attaches this listener, are
            // consumed without reaching the detector. Other views feed the detector.
            if (v.getId() == R.id.toolbarLayout) {
                return true;
            }
            return gestureDetector.onTouchEvent(event);
        }
    };

    /**
     * Empty default; subclasses override it to handle their own views.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGearClick() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The threshold and detector are set up here, after the view exists. setToolbar requires
        // the host to be a ProfileActivity.
        swipeThreshold = calculateSwipeThreshold();
        gestureDetector = new GestureDetector(getActivity(), new SwipeGestureListener());
        setToolbar();
    }

    // Minimal horizontal fling distance, depending on screen density
    private int calculateSwipeThreshold() {
        String density = DisplayUtils.getDensityName(getContext());
        switch (density) {
            case "xxhdpi":
                return 600;
            case "xhdpi":
                return 450;
            case "hdpi":
                return 250;
            case "mdpi":
            default:
                return 120;
        }

    }


    protected void setTitle(String text) {
        // A null title is shown as empty text.
        if (text == null) {
            binding.toolbar.setTitle("");
        } else {
            binding.toolbar.setTitle(text);
        }
    }

    protected void setToolbar() {
        binding.toolbar.setOnGearClickListener(this);
        ((ProfileActivity) getActivity()).setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_wizard_back));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProfileActivity) getActivity()).gotoBack();
            }
        });
    }

    protected void managePreloader(boolean showLoading) {
        if (showLoading) {
            showSaveDialog();
        } else {
            dismissSaveDialog();
        }
    }

    private void showSaveDialog() {
        // Skipped while detached. Each call creates a new dialog and replaces the stored
        // reference.
        if (getActivity() != null) {
            saveDialog = new SaveDialogFragment();
            saveDialog.setCancelable(false);
            getChildFragmentManager()
                    .beginTransaction().add(saveDialog, "settings_save_dialog")
                    .commitAllowingStateLoss();
        }
    }


    private void dismissSaveDialog() {
        // Does nothing if no dialog was ever shown or the fragment is detached.
        if (saveDialog == null || getActivity() == null) {
            return;
        }
        saveDialog.dismissAllowingStateLoss();
    }

    protected void showFullAvatar(String url, String userGender, String userName, boolean rounded) {
        PhotoViewerActivity.get(getActivity(), url, userGender, userName, rounded);
    }


}
