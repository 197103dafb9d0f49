/*
 * Fills the milestone layout's binding with the nine views mapBindings finds: the root
 * RelativeLayout at slot 0 and eight id-carrying views at slots 1 to 8. The constructor casts each
 * slot, passes it to the base class in the base's parameter order, then tags the root with this
 * binding. The layout has no variables, so setVariable and onFieldChange store nothing and return
 * fixed values, and executeBindings only clears mDirtyFlags.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class UpdateStatusesMilestoneFragmentBindingImpl extends UpdateStatusesMilestoneFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers given here are the ones the constructor's casts read, so both places
        // must use the same numbers.
        sViewsWithIds.put(R.id.viewChildChoose, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.llGrowthView, 3);
        sViewsWithIds.put(R.id.tvCurrentHeight, 4);
        sViewsWithIds.put(R.id.llWeightView, 5);
        sViewsWithIds.put(R.id.tvCurrentWeight, 6);
        sViewsWithIds.put(R.id.flSelector, 7);
        sViewsWithIds.put(R.id.update_status_toolbar, 8);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public UpdateStatusesMilestoneFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public UpdateStatusesMilestoneFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[7] is the flSelector view and goes first because flSelector is the
        // base constructor's first view parameter, while bindings[1], the ChildChooseView, goes
        // last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.gartavio.android.view.UpdateStatusToolbar) bindings[8]
            , (com.gartavio.android.view.ChildChooseView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
