/*
 * Concrete binding for ac_activate_email. A static table numbers the six view ids, and the
 * constructor gathers the views by those numbers and passes them to the parent. The layout has no
 * variables, so the only state is one dirty bit: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivateEmailActivityBindingImpl extends ActivateEmailActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Index 0 is the root RelativeLayout, so
        // the ids use 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gartavio.android.R.id.ivGartavioLogo, 1);
        sViewsWithIds.put(com.gartavio.android.R.id.layoutActivate, 2);
        sViewsWithIds.put(com.gartavio.android.R.id.ivDwarf, 3);
        sViewsWithIds.put(com.gartavio.android.R.id.tvEmailActivate, 4);
        sViewsWithIds.put(com.gartavio.android.R.id.ibOk, 5);
        sViewsWithIds.put(com.gartavio.android.R.id.ivPreload, 6);
    }
    // root view
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivateEmailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root plus the six ids; the count must exceed the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivateEmailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's parameter order, not slot order. ibOk in slot 5 comes first,
        // and ivPreload in slot 6 comes third.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Starts dirty, so the first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, whether all ones before the constructor body or 1 after
            // invalidateAll, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables in this layout, but every id is still reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass has nothing to bind, so it only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
