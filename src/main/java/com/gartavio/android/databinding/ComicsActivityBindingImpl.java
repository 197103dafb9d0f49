/*
 * Fills in ComicsActivityBinding for ac_comics. mapBindings gathers the root and four id-bearing
 * views into a five-slot array, and the constructor casts each slot to its declared widget type.
 * No expressions are bound, so rebinding only moves mDirtyFlags between set and cleared under the
 * object's lock.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ComicsActivityBindingImpl extends ComicsActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // Index of each view with an id in the bindings array
    static {
        // Ids map to slots 1 to 4; slot 0 holds the root CoordinatorLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.prvComics, 2);
        sViewsWithIds.put(R.id.pagerIndicator, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public ComicsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ComicsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // pagerIndicator takes slot 3 and prvComics slot 2, so argument order differs from slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.internal.ScrimInsetsFrameLayout) bindings[1]
            , (com.gartavio.pagerlayoutmanager.indicator.MultiPageIndicator) bindings[3]
            , (com.gartavio.pagerlayoutmanager.PagerRecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // flRootComics is the root, so its layout tag is cleared before setRootTag stores this
        // binding.
        this.flRootComics.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones start value; both are non-zero and so count as
                // pending.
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
        // Returns false because no observable fields were registered (the count passed up is 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
