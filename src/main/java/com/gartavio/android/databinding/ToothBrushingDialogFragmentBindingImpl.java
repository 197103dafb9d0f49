/*
 * Concrete binding for dialog_tooth_brushing that collects eleven views once and has no values to
 * bind. The id table assigns slots 1 to 10 and mapBindings fills an eleven-slot array, with slot 0
 * being the root RelativeLayout. The second constructor routes that root into the base rlRoot
 * field instead of keeping its own copy. It then tags the root and marks the binding dirty. Dirty
 * state is the only mutable state and is read and written under the instance lock.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class ToothBrushingDialogFragmentBindingImpl extends ToothBrushingDialogFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is not listed; it holds the root view, which ends up in rlRoot.
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.pbLoading, 2);
        sViewsWithIds.put(R.id.sePlayer, 3);
        sViewsWithIds.put(R.id.rlReminder, 4);
        sViewsWithIds.put(R.id.ivReminder, 5);
        sViewsWithIds.put(R.id.ivReminderBorder, 6);
        sViewsWithIds.put(R.id.tvTimer, 7);
        sViewsWithIds.put(R.id.ibClose, 8);
        sViewsWithIds.put(R.id.btnStart, 9);
        sViewsWithIds.put(R.id.ibPlay, 10);
    }

    public ToothBrushingDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ToothBrushingDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, not slot order; for example btnStart takes slot
        // 9, ibPlay slot 10 and rlRoot slot 0.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[9]
            , (ImageButton) bindings[8]
            , (FloatingActionButton) bindings[10]
            , (ImageView) bindings[5]
            , (RoundedDraweeView) bindings[6]
            , (CoordinatorLayout) bindings[1]
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            , (PlayerView) bindings[3]
            , (TextView) bindings[7]
            );
        // Works through the inherited field because the base constructor has already assigned
        // rlRoot from slot 0; it resets the root's tag to null.
        this.rlRoot.setTag(null);
        // Stores this binding on the root view so bind on that view returns it later.
        setRootTag(root);
        // Field initializers have already run, so mDirtyFlags moves from all ones to 0x1 and a
        // rebind is requested.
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
            // Returns true for any nonzero flag, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every variableId is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the dirty flag without writing to any of the eleven views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
