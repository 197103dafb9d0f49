/*
 * Finds the quest item's views by id, passes them to QuestItemBinding, and tracks one dirty flag
 * so the data binding rebind cycle runs and then settles. The layout has no variables or observed
 * fields, so executeBindings has no values to push and only clears the flag. The constructor order
 * matters: mapBindings fills the view array, the superclass stores the views, the root is tagged
 * with this binding, then invalidateAll schedules the first rebind.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class QuestItemBindingImpl extends QuestItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the array mapBindings fills; slot 0 holds the root, which is
        // why the array size below is 5, four ids plus one.
        sViewsWithIds.put(R.id.rcdvBackground, 1);
        sViewsWithIds.put(R.id.dvIcon, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSubTitle, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public QuestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.dvIcon maps to 2, so the DraweeView with that id lands in bindings[2] and
        // is passed as dvIcon in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public QuestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gartavio.android.view.drawee.DraweeView) bindings[2]
            , (com.gartavio.android.view.drawee.RoundedCornerDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared once mapping has used it; the binding itself is attached
        // through setRootTag next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: with a single flag bit, 0x1 marks everything stale, and
                // it replaces the all-ones initial value on construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flag to 0.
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
        // The superclass gets a local field count of 0, so no observable is watched and this never
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flag is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
