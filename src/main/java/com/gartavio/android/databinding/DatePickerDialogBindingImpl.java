/*
 * Connects the date picker dialog layout to its binding by finding the title and date picker views
 * through the static id-to-slot table and passing them to the parent constructor. The layout binds
 * no data. A single dirty flag records whether a pass is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class DatePickerDialogBindingImpl extends DatePickerDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // tvTitle takes slot 1 and dpDate slot 2, and the root occupies slot 0, hence an array of
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.dpDate, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DatePickerDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 must remain one more than the largest slot in the table, or a mapped view has
        // nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DatePickerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dpDate is read from slot 2 and tvTitle from slot 1, matching the table; swapping them
        // would throw ClassCastException.
        super(bindingComponent, root, 0
            , (DatePicker) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Raises the dirty flag and requests the first pass once construction is finished.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables in this layout, so any id is reported as accepted without storing
        // anything.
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
            // Only resets the flag, which is what hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
