/*
 * Finds the fr_profile_content views and passes them to the parent binding; the layout has no data
 * variables or observed fields. Thirteen ids map to slots 1 to 13, and slot 0 holds the
 * RelativeLayout root. The constructor casts each slot to its view type and marks the binding
 * dirty. The one long of dirty state is guarded by this and is set by invalidateAll and cleared by
 * executeBindings, which updates no views.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class BaseProfileFragmentBindingImpl extends BaseProfileFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The coordinator takes slot 1 because slot 0 goes to the RelativeLayout root that
        // contains it.
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbarLayout, 3);
        sViewsWithIds.put(R.id.ivHeader, 4);
        sViewsWithIds.put(R.id.rivAvatar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.flProfileContent, 8);
        sViewsWithIds.put(R.id.relAddRelationMenu, 9);
        sViewsWithIds.put(R.id.menuAddRelative, 10);
        sViewsWithIds.put(R.id.menuAddMetrics, 11);
        sViewsWithIds.put(R.id.fabStatusWeight, 12);
        sViewsWithIds.put(R.id.fabStatusGrowth, 13);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public BaseProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the thirteen mapped ids plus the root. A new id needs both a table entry
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public BaseProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: appbar comes from slot 2
        // and coordinator from slot 1. Each cast must match the view type declared in the layout
        // for that id.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.github.clans.fab.FloatingActionButton) bindings[13]
            , (com.github.clans.fab.FloatingActionButton) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (com.gartavio.android.view.drawee.DraweeView) bindings[4]
            , (com.gartavio.android.view.custom.CustomFloatingActionMenu) bindings[11]
            , (com.gartavio.android.view.custom.CustomFloatingActionMenu) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.gartavio.android.view.toolbar.SimpleToolbar) bindings[6]
            , (com.gartavio.android.view.AspectRatioCollapsingToolbarLayout) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the lookup used on the root before setRootTag attaches this binding to
        // the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the dirty flag is set only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 alone; any nonzero value keeps
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without touching any view, so a pending rebind has nothing to
            // apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
