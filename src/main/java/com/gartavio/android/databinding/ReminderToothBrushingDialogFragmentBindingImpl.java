/*
 * Looks up the reminder dialog's nine views by id and passes them to
 * ReminderToothBrushingDialogFragmentBinding, then drives a one-bit dirty flag through the data
 * binding rebind cycle. No variables or observed fields exist, so a rebind only resets the flag.
 * In the constructor, mapBindings fills the array first, the superclass stores the views, the root
 * is tagged with this binding, and invalidateAll requests the first rebind.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class ReminderToothBrushingDialogFragmentBindingImpl extends ReminderToothBrushingDialogFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow the order the ids are registered, 1 to 9; slot 0 is the root, giving
        // the array size of 10 used below.
        sViewsWithIds.put(R.id.llReminderContainer, 1);
        sViewsWithIds.put(R.id.ibClose, 2);
        sViewsWithIds.put(R.id.llReminderMorning, 3);
        sViewsWithIds.put(R.id.tvMorningTime, 4);
        sViewsWithIds.put(R.id.switchActiveMorning, 5);
        sViewsWithIds.put(R.id.llReminderEvening, 6);
        sViewsWithIds.put(R.id.tvEveningTime, 7);
        sViewsWithIds.put(R.id.switchActiveEvening, 8);
        sViewsWithIds.put(R.id.btnDone, 9);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ReminderToothBrushingDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.btnDone maps to 9, so the AppCompatButton lands in bindings[9] and becomes
        // the first view argument in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ReminderToothBrushingDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of sequence because the superclass takes views in alphabetical field
        // order: 9, 2, 1, 6, 3, 8, 5, 7, 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Kept last so the rebind is requested only once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, stands for all bindings being stale; assignment also discards
                // the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings sets the flag back to 0.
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
        // No observable is registered (local field count 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables to apply, resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
