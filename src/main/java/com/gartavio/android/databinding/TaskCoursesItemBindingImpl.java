/*
 * Builds TaskCoursesItemBinding for one task_courses_item view tree, a layout without expressions.
 * The id table assigns slots 1 to 8, and mapBindings fills a nine-slot array with the root at slot
 * 0. The constructor casts the slots into the base fields and keeps the RelativeLayout root in its
 * own field. mDirtyFlags is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, each under the instance lock.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class TaskCoursesItemBindingImpl extends TaskCoursesItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot order need not follow field order: tvCourseTitle is slot 6 but is the last TextView
        // passed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flCourseCard, 1);
        sViewsWithIds.put(R.id.ivPlaceHolder, 2);
        sViewsWithIds.put(R.id.rcdvCourse, 3);
        sViewsWithIds.put(R.id.vMaskCourse, 4);
        sViewsWithIds.put(R.id.btnOpen, 5);
        sViewsWithIds.put(R.id.tvCourseTitle, 6);
        sViewsWithIds.put(R.id.tvCourseDescription, 7);
        sViewsWithIds.put(R.id.tvCourseTaskCount, 8);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

    public TaskCoursesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public TaskCoursesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.gartavio.android.view.drawee.RoundedCornerDraweeView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // Kept here rather than in the base class; the cast throws if the layout root is not a
        // RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not hold this
        // instance's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial all-bits -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every variable id while keeping nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever leads to a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags and touches no views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
