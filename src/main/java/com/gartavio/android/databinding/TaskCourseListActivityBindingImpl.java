/*
 * Builds TaskCourseListActivityBinding from an ac_task_course_list view tree whose layout has no
 * expressions. mapBindings fills four slots from the id table, with slot 0 as the RelativeLayout
 * root. This class keeps that root in its own rootLayout field, since the base class has none.
 * mDirtyFlags tracks pending work: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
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

public class TaskCourseListActivityBindingImpl extends TaskCourseListActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 3. For example, R.id.prvCourses is slot 1, which the constructor
        // casts to PagerRecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prvCourses, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.pbCourses, 3);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

    public TaskCourseListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 4 is the three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TaskCourseListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gartavio.android.view.EmptyView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.gartavio.pagerlayoutmanager.PagerRecyclerView) bindings[1]
            );
        // The cast throws if the root of this layout is not a RelativeLayout. The tag is cleared
        // only after super has run.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the scheduled executeBindings runs.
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
            // Any non-zero value counts as pending, including the initial all-bits value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
