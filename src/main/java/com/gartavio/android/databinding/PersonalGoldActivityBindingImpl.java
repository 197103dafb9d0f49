/*
 * Concrete binding for ac_personal_gold that resolves a LinearLayout root and three id'd views and
 * tracks only whether a rebind is pending. Construction runs mapBindings over a four-slot array,
 * hands slots 2, 3 and 1 to PersonalGoldActivityBinding, tags the root and marks the binding
 * dirty. After that, the only state is mDirtyFlags: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reads it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Concrete binding for ac_personal_gold. With no variables, it only resolves views.
 */
public class PersonalGoldActivityBindingImpl extends PersonalGoldActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the LinearLayout root; the id'd views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prvRecommendedTasks, 1);
        sViewsWithIds.put(R.id.pagerIndicator, 2);
        sViewsWithIds.put(R.id.partialBuyView, 3);
    }
    // root view
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public PersonalGoldActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus 3 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PersonalGoldActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order, which differs from slot order:
        // pagerIndicator (slot 2) first, partialBuyView (slot 3) second and prvRecommendedTasks
        // (slot 1) last. Any change to the slot numbers above must be mirrored in these casts.
        super(bindingComponent, root, 0
            , (com.gartavio.pagerlayoutmanager.indicator.PagerIndicator) bindings[2]
            , (com.gartavio.android.view.PartialBuyView) bindings[3]
            , (com.gartavio.pagerlayoutmanager.PagerRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which lets a later bind or getBinding call on the
        // same view return this instance.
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
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true whatever the id, and the variable is never stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is no observable whose change could land here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; the views keep whatever state callers gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
