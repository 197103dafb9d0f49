/*
 * Fills the course info item binding by locating its four named views under a ScrollView root in
 * one pass of mapBindings. The static table fixes the slot each view id occupies, and the
 * constructor reads those slots to build the parent's fields. Nothing in the layout is bound to
 * data, so the binding holds only a dirty flag: invalidateAll raises it and asks for a rebind, and
 * executeBindings lowers it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;

public class CourseInfoItemBindingImpl extends CourseInfoItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, and the four named views take slots 1 to 4, so the array built
        // below has 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dvInfoImage, 1);
        sViewsWithIds.put(R.id.tvInfoTitle, 2);
        sViewsWithIds.put(R.id.tvInfoDescription, 3);
        sViewsWithIds.put(R.id.tvMore, 4);
    }
    // views
    @NonNull
    public final ScrollView rootLayout;

    public CourseInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed here is the array size and must cover every slot in sViewsWithIds plus the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CourseInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: tvInfoDescription comes
        // from slot 3 and tvInfoTitle from slot 2.
        super(bindingComponent, root, 0
            , (DraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root, so the binding can be retrieved from the view.
        setRootTag(root);
        // Runs after every field is set, so a rebind it schedules sees complete state.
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
            // Clearing the flag is the whole pass, because the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
