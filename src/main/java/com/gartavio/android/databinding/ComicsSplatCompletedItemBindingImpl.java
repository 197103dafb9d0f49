/*
 * Gives typed access to the views of a seven-view layout that has no data variables. A constructor
 * maps the inflated tree into a slot array, casts each slot and passes the views to the superclass
 * in its parameter order. The only state is mDirtyFlags, which construction sets to pending and
 * executeBindings clears.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ComicsSplatCompletedItemBindingImpl extends ComicsSplatCompletedItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 belongs to the tagged root view, flCompleted,
        // which mapBindings places there itself.
        sViewsWithIds.put(R.id.dvComics, 1);
        sViewsWithIds.put(R.id.flOverlay, 2);
        sViewsWithIds.put(R.id.topShadow, 3);
        sViewsWithIds.put(R.id.bottomShadow, 4);
        sViewsWithIds.put(R.id.fabDone, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public ComicsSplatCompletedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is the highest slot (6) plus one; a smaller size would make mapBindings
        // index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ComicsSplatCompletedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Views go in the superclass's
        // parameter order, not slot order, so bindings[4] comes first. A view type that differs
        // from the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.gartavio.android.view.drawee.DraweeView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Clears the marker tag that mapBindings used to find this view, which leaves the tag free
        // at runtime.
        this.flCompleted.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // This runs last so that every field is set before the scheduled rebind. It leaves
        // mDirtyFlags at 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library instead of running it inline.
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
            // There are no expressions, so executing only clears the flag, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // non-zero while the bindings still need to be executed
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
