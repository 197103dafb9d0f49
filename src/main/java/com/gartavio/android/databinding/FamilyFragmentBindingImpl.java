/*
 * Binds fr_family into a four-slot array: the root RelativeLayout at slot 0, the refresh layout at
 * slot 1, and the list and empty view at slots 2 and 3. The layout has no variables, includes or
 * observed fields. For that reason, binding work amounts to clearing mDirtyFlags, and invalidation
 * only sets it to 1 and requests a rebind.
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

import com.gartavio.android.R;
import com.gartavio.android.view.EmptyView;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;

public class FamilyFragmentBindingImpl extends FamilyFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * -1 keeps the binding pending until the first execution; invalidateAll in the constructor
     * resets it to 1.
     */
    public long mDirtyFlags = -1L;

    public FamilyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        // With no variables, any id is reported as accepted and the value is dropped.
        return true;
    }

    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srlRefresh, 1);
        // Platform ids, not app ids, are used to find the list and the empty view.
        sViewsWithIds.put(android.R.id.list, 2);
        sViewsWithIds.put(android.R.id.empty, 3);
    }

    public FamilyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position: 3 EmptyView, 2 ListView, 1 CustomSwipeRefreshLayout. The 0
        // means no local fields are observed.
        super(bindingComponent, root, 0, (EmptyView) bindings[3], (ListView) bindings[2], (CustomSwipeRefreshLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the binding tag used to find the root during mapping.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Sets the flags to 1 and schedules a rebind.
        this.invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

}
