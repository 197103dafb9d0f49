/*
 * Concrete binding for fr_wizard_create_weight. The short constructor has mapBindings fill an
 * eight-slot array from the view tree. The long one casts the slots into the seven
 * ChildWeightFragmentBinding fields plus its own root field. Because nothing is bound to a
 * variable, rebinding reduces to setting and clearing mDirtyFlags, guarded by the object's
 * monitor, with hasPendingBindings reading it.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ChildWeightFragmentBindingImpl extends ChildWeightFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // Index of each view with an id in the bindings array
    static {
        // Slot 0 is the unnamed root LinearLayout, so the ids here start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivChild, 1);
        sViewsWithIds.put(R.id.llBirth, 2);
        sViewsWithIds.put(R.id.edtBirthWeight, 3);
        sViewsWithIds.put(R.id.edtCurrentWeight, 4);
        sViewsWithIds.put(R.id.relMetric, 5);
        sViewsWithIds.put(R.id.switchMetric, 6);
        sViewsWithIds.put(R.id.tvSetMetric, 7);
    }
    // root view
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ChildWeightFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChildWeightFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, so edtBirthWeight comes from slot 3 and ivChild
        // from slot 1.
        super(bindingComponent, root, 0
            , (com.gartavio.android.view.measurement.WeightEditText) bindings[3]
            , (com.gartavio.android.view.measurement.WeightEditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one rebind, so hasPendingBindings stays true until executeBindings runs.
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
        boolean variableSet = true;
            // Returns true for every id, and no variable is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing else to apply, so only the flag resets.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
