/*
 * Binds the avatar viewer layout to its FrameLayout root, an avatar DraweeView and a zoomable
 * photo view, with no data variables. The static table maps the two view ids to slots 1 and 2 of
 * the array that mapBindings fills; slot 0 holds the root, as the constructor's cast shows. The
 * three-argument constructor casts those slots into the parent's fields. All dirty state is one
 * long guarded by this: invalidateAll marks it and schedules a rebind, and executeBindings only
 * clears it.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class AvatarViewerFragmentBindingImpl extends AvatarViewerFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.ivPhoto, 2);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public AvatarViewerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into an array of 3 slots, so each index in sViewsWithIds must
        // stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AvatarViewerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gartavio.android.view.drawee.DraweeView) bindings[1]
            , (com.gartavio.android.framework.zoomable.ZoomableDraweeView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the view lookup relied on, and setRootTag then records this binding on
        // root so it can be found from the view again.
        this.rootLayout.setTag(null);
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
