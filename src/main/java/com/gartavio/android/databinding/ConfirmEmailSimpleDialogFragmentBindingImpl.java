/*
 * Maps the seven views of the email confirmation dialog layout into a slot array and hands them to
 * the superclass as typed views. The tagged root takes slot 0 and the six id-bearing views take
 * slots 1 to 6. Construction sets the dirty flag and schedules a rebind. executeBindings only
 * resets that flag because the layout binds no data.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ConfirmEmailSimpleDialogFragmentBindingImpl extends ConfirmEmailSimpleDialogFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the views in this table, starting at 1 because slot 0
        // is the root.
        sViewsWithIds.put(R.id.rlDialog, 1);
        sViewsWithIds.put(R.id.ibClose, 2);
        sViewsWithIds.put(R.id.tvConfirmationTitle, 3);
        sViewsWithIds.put(R.id.edtEmail, 4);
        sViewsWithIds.put(R.id.btnConfirmEmail, 5);
        sViewsWithIds.put(R.id.pbConfirmation, 6);
    }

    public ConfirmEmailSimpleDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is the highest slot (6) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ConfirmEmailSimpleDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the superclass parameters, not the slots. The button from slot 5
        // comes first, and the root from slot 0 is passed as rootLayoutDialog.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tag on the root that mapBindings matched.
        this.rootLayoutDialog.setTag(null);
        setRootTag(root);
        // This must run after the fields are set, because the scheduled rebind reads the binding's
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending, and 0x1 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the lock that guards every write to mDirtyFlags.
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
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flag completes the bind.
            mDirtyFlags = 0;
        }
    }
    // non-zero while the bindings still need to be executed
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
