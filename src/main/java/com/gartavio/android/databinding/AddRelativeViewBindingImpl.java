/*
 * Concrete binding for view_add_relative. It maps the two button ids to slots 1 and 2, collects
 * them in the constructor and keeps one dirty bit for the rebind cycle. invalidateAll sets the
 * bit, and executeBindings clears it.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AddRelativeViewBindingImpl extends AddRelativeViewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout, so btnInvite takes 1 and btnEnterCode takes 2.
        sViewsWithIds.put(com.gartavio.android.R.id.btnInvite, 1);
        sViewsWithIds.put(com.gartavio.android.R.id.btnEnterCode, 2);
    }
    // root view
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AddRelativeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root plus two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AddRelativeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnEnterCode is in slot 2 but comes first, because the parent constructor lists it
        // before btnInvite.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped, then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so a first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock shared with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag holds all ones before the constructor body runs, 1 after invalidateAll and
            // 0 once bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, but the method reports any id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
