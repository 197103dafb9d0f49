/*
 * Maps a three-slot layout into the task item binding. The RelativeLayout root goes in slot 0 and
 * is kept in a field of its own, and the emoji text view and the button fill slots 1 and 2.
 * Construction marks the binding dirty and schedules a rebind. executeBindings only clears that
 * mark because the layout binds no expressions.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ComicsTaskItemBindingImpl extends ComicsTaskItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 and 2 because mapBindings fills slot 0 with the tagged root.
        sViewsWithIds.put(R.id.tvTaskEmoji, 1);
        sViewsWithIds.put(R.id.btnTaskBegin, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ComicsTaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 covers slots 0 to 2. Adding a view id means raising this size to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ComicsTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the button before the text view, which is the reverse of their
        // slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the subclass keeps the root as a typed field, and the cast requires the layout's
        // root to be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the marker tag that mapBindings matched on.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at all ones from its initializer, and this call sets it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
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
        // The local field count is 0, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, and after it hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // non-zero while the bindings still need to be executed
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
