/*
 * Concrete binding for ac_view_splat_course. The static table assigns the toolbar, list and shadow
 * ids slots 1 to 3, mapBindings gathers them into a four-slot array headed by the LinearLayout
 * root at slot 0, and the constructor passes them to the parent in its parameter order. With no
 * layout variables the dirty flag only marks that a rebind is pending; invalidateAll raises it and
 * schedules a rebind, and executeBindings lowers it.
 */
package com.gartavio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewSplatCourseBindingImpl extends ViewSplatCourseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Changing a slot number here requires changing the matching bindings index in the
        // constructor, or a view will be cast to the wrong type.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvTaskList, 2);
        sViewsWithIds.put(R.id.toolbar_shadow, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ViewSplatCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewSplatCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.gartavio.android.view.toolbar.ChildIconPickerToolbar) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Slot 0 is the layout root, kept here because the parent binding exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after all fields are assigned, so the rebind it requests
        // runs on a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones starting value; it is the single flag this binding
                // uses.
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
        // No variables exist in this layout, so every variableId is reported as set and the value
        // is ignored.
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
            // Nothing is written into the views; the only effect is that hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
