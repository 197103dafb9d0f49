/*
 * Concrete binding for ac_view_task. The static table numbers the ten view ids 1 to 10,
 * mapBindings collects them into an eleven-slot array with the CoordinatorLayout root at slot 0,
 * and the constructor casts each slot into the matching parent field. The layout has no variables
 * and observes no fields, so the binding's only state is a dirty flag. invalidateAll sets the flag
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * changing any view.
 */
package com.gartavio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewTaskBindingImpl extends ViewTaskBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are array indexes, not resource values; they must match the bindings indexes
        // read in the constructor.
        sViewsWithIds.put(R.id.taskAppBar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.container_root, 3);
        sViewsWithIds.put(R.id.tvAcceptedReports, 4);
        sViewsWithIds.put(R.id.rvAcceptedReports, 5);
        sViewsWithIds.put(R.id.tag_container, 6);
        sViewsWithIds.put(R.id.space_action_panel_emu, 7);
        sViewsWithIds.put(R.id.bottom_action_layout, 8);
        sViewsWithIds.put(R.id.btnDontLike, 9);
        // The highest slot is 10, which is why the array requested below has 11 entries, counting
        // the root at slot 0.
        sViewsWithIds.put(R.id.btnWeDidIt, 10);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ViewTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and places each view found in the table above at its
        // numbered slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (com.gartavio.android.view.task.TaskContainersLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.Space) bindings[7]
            , (com.greenfrvr.hashtagview.HashtagView) bindings[6]
            , (com.gartavio.android.view.task.TaskAppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root lives in slot 0 and is kept only here, since the parent class has no field for
        // it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the rebind it schedules never runs before every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The starting all-ones value is replaced by 0x1, the only flag this binding
                // defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still due; the read happens under the lock shared
            // with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observables are registered, so no change is ever
        // handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; the views receive no values from this
            // binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
