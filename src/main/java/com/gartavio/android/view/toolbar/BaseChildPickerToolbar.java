/*
 * Toolbar base that ties the action bar to a children dropdown and keeps the shown child in step
 * with the last child id stored in preferences. setSupportActionbar installs the toolbar on an
 * activity and builds the popup, and showDropdown opens it. The popup's callbacks call the
 * subclass's rebuildView and then post a ChildChangedEvent on the event bus. rebuildView
 * implementations use checkChildrenExist and getChildren, which reset the stored id to 0 and
 * navigate up when no matching child is found. showDropdown does nothing until setSupportActionbar
 * has run.
 */
package com.gartavio.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.framework.ChildrenPopupWindow;

import java.sql.SQLException;

abstract class BaseChildPickerToolbar extends Toolbar implements ChildrenPopupWindow.OnChildSelectListener {

    /**
     * Stays null in the layout editor, because initialize returns before assigning it.
     */
    public PreferenceManager preferenceManager;

    @Nullable
    public GartavioAuthorizedActivity activity;
    @Nullable
    public ChildrenPopupWindow popupWindow;

    /**
     * Read by the subclasses' rebuildView to decide whether to recolour the background; true
     * unless setUpdateBackground turns it off.
     */
    public boolean updateBackground = true;

    public BaseChildPickerToolbar(Context context) {
        super(context);
        initialize();
    }

    public BaseChildPickerToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BaseChildPickerToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Private, so a subclass method named initialize does not override it: each subclass
     * constructor runs this one through super and then its own.
     */
    private void initialize() {
        if (isInEditMode()) {
            return;
        }

        preferenceManager = PreferenceManager.getInstance(getContext());
    }

    public abstract void rebuildView();

    /**
     * Assumes the hosting context is a GartavioAuthorizedActivity; any other context throws
     * ClassCastException.
     */
    public final void navigateUp() {
        ((GartavioAuthorizedActivity) getContext()).navigateToUp();
    }

    /**
     * Must run after activity is set, since the popup is built with it; setSupportActionbar keeps
     * that order.
     */
    public final void createPopupWindow(boolean canAddChild) {
        popupWindow = new ChildrenPopupWindow(activity, canAddChild);

        popupWindow.setChildSelectListener(this);
    }

    /**
     * Returns false only when the DAO reports no first child, after clearing the stored id and
     * leaving the screen. A SQLException is printed and treated as if children exist, so the
     * method returns true.
     */
    public boolean checkChildrenExist() {
        try {
            Children children = HelperFactory.getHelper().getChildrenDao().getFirstChild();

            if (children == null) {
                preferenceManager.setLastChildId(0);
                navigateUp();
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return true;
    }

    public void dismissDropdown() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * A SQLException returns null without touching preferences or navigating, unlike the not-found
     * case.
     */
    public Children getChildren() {
        try {
            Children children = HelperFactory.getHelper().getChildrenDao().getChildren(preferenceManager.getLastChildId());

            if (children == null) {
                preferenceManager.setLastChildId(0);
                navigateUp();
                return null;
            }

            return children;
        } catch (SQLException e) {
            return null;
        }
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public boolean isUpdateBackground() {
        return updateBackground;
    }

    @Override
    public void onChildSelect(Children children) {
        rebuildView();

        EventBusProvider.get().post(new ChildChangedEvent(children.getId()));
    }

    @Override
    public void onListRebuild() {
        rebuildView();

        // Reads the id from preferences rather than from a parameter, so the event carries
        // whatever id is stored after the list changed.
        int lastChildId = PreferenceManager.getInstance(getContext()).getLastChildId();

        EventBusProvider.get().post(new ChildChangedEvent(lastChildId));
    }

    public void setSupportActionbar(@NonNull GartavioAuthorizedActivity activity, boolean canAddChild) {
        this.activity = activity;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The previous action bar is hidden before this toolbar replaces it.
            actionBar.hide();
        }
        activity.setSupportActionBar(this);
        createPopupWindow(canAddChild);
    }

    public void setUpdateBackground(boolean updateBackground) {
        this.updateBackground = updateBackground;
    }

    public void showDropdown(@NonNull View actionView) {
        // Skipped while the activity is finishing, and before setSupportActionbar has supplied an
        // activity and a popup; the popup then drops 20 pixels higher than the anchor's bottom
        // edge.
        if (activity != null && popupWindow != null && !activity.isFinishing()) {
            popupWindow.showAsDropDown(actionView, 0, -20);
        }
    }
}
