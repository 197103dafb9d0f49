/*
 * Concrete binding for dialog_new_badge that resolves the root and five id'd views once and keeps
 * a single dirty bit. The two-argument constructor has mapBindings walk the view tree and fill a
 * six-slot array using sViewsWithIds. The three-argument constructor then passes those slots to
 * NewBadgeDialogBinding, tags the root with this binding and calls invalidateAll. From then on,
 * invalidateAll sets the bit and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it; no view is ever written.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Concrete binding for dialog_new_badge. With no variables, it only resolves views.
 */
public class NewBadgeDialogBindingImpl extends NewBadgeDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the RelativeLayout root; the id'd views take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivBadgeCover, 2);
        sViewsWithIds.put(R.id.tvBadgeTitle, 3);
        sViewsWithIds.put(R.id.tvBadgeText, 4);
        sViewsWithIds.put(R.id.btnShare, 5);
    }
    // root view
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public NewBadgeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus 5 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NewBadgeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btnShare is slot 5 yet
        // comes first, and ivClose is slot 1 yet comes third. Slots 3 and 4 are both TextView, so
        // swapping their indices would compile and run while silently exchanging tvBadgeTitle and
        // tvBadgeText.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.gartavio.android.view.drawee.DraweeView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones after super returned; invalidateAll
        // narrows it to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor guards mDirtyFlags, which executeBindings clears under the same lock;
        // requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is ever registered and
        // there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step: no view is touched, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
