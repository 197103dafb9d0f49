/*
 * Concrete binding for fr_timeline that collects its views once and has no values to bind into
 * them. The static table maps each view id to a slot in a ten-slot array that mapBindings fills
 * from the layout. The second constructor then hands those slots to the base constructor and keeps
 * slot 0 as the root RelativeLayout. After construction, only the dirty flag changes:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it, all under the
 * instance lock.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.gartavio.android.R;
import com.gartavio.android.view.EmptyView;
import com.gartavio.android.view.custom.CustomFloatingActionMenu;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;
import com.gartavio.android.view.toolbar.ChildPickerToolbar;

public class TimelineFragmentBindingImpl extends TimelineFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.srlRefresh, 2);
        // The list and the empty view are matched by the platform ids android.R.id.list and
        // android.R.id.empty, not by app ids.
        sViewsWithIds.put(android.R.id.list, 3);
        sViewsWithIds.put(android.R.id.empty, 4);
        sViewsWithIds.put(R.id.menuNewStatus, 5);
        sViewsWithIds.put(R.id.fabStatusWeight, 6);
        sViewsWithIds.put(R.id.fabStatusGrowth, 7);
        sViewsWithIds.put(R.id.fabStatusPost, 8);
        sViewsWithIds.put(R.id.fabStatusPhoto, 9);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public TimelineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root in slot 0 plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TimelineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's field order, not slot order; for example
        // fabStatusGrowth takes slot 7 and fabStatusPhoto slot 9, so changing the id table
        // requires updating these indexes.
        super(bindingComponent, root, 0
            , (EmptyView) bindings[4]
            , (FloatingActionButton) bindings[7]
            , (FloatingActionButton) bindings[9]
            , (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[6]
            , (ListView) bindings[3]
            , (CustomFloatingActionMenu) bindings[5]
            , (CustomSwipeRefreshLayout) bindings[2]
            , (ChildPickerToolbar) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Resets the root view's tag to null after it has been collected into the array.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so bind on that view returns it.
        setRootTag(root);
        // Field initializers have already run, so the flag goes from all ones to 0x1 before the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means bindings are pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view is updated in this method.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
