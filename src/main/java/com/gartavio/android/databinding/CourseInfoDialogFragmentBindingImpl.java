/*
 * Binds the course info dialog layout by finding its views once in the constructor and handing
 * them to the parent class as typed fields. The static block builds the table that maps each view
 * id to a slot in the bindings array. The layout declares no variables or observed fields, so the
 * dirty flag is the only state. invalidateAll sets the flag and schedules a pass, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

public class CourseInfoDialogFragmentBindingImpl extends CourseInfoDialogFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot and slot 0 is the root, so these run from 1 to 5 and the array
        // built below needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCourseContainer, 1);
        sViewsWithIds.put(R.id.ibClose, 2);
        sViewsWithIds.put(R.id.prvCourseInfo, 3);
        sViewsWithIds.put(R.id.pagerIndicator, 4);
        sViewsWithIds.put(R.id.btnContinue, 5);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public CourseInfoDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 6-slot array, for example the view with id
        // btnContinue lands in slot 5. The count must stay one more than the highest slot in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CourseInfoDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot read for each argument must match the static table; a view taken from the wrong
        // slot fails its cast with ClassCastException. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[1]
            , (PagerIndicator) bindings[4]
            , (PagerRecyclerView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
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
            // There are no expressions to evaluate, so the pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
