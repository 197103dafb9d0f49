/*
 * Turns an inflated ac_gold_slider view tree into typed fields and keeps a one-bit dirty state
 * that only invalidation ever sets. The constructor has mapBindings fill a five-slot array from
 * the id-to-slot table below. It hands slots 1 to 4 to the parent's fields and keeps slot 0 as the
 * root. Construction then marks the binding dirty and requests a rebind, and executeBindings only
 * clears the flag, because no variable or observable feeds any view.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Concrete binding for ac_gold_slider. With no variables, it only resolves views.
 */
public class GoldSliderActivityBindingImpl extends GoldSliderActivityBinding  {

    /**
     * Null, so mapBindings gets no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the LinearLayout root; the id'd views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.rv_slides, 2);
        sViewsWithIds.put(R.id.pagerIndicator, 3);
        sViewsWithIds.put(R.id.partialBuyView, 4);
    }
    // root view
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public GoldSliderActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus 4 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast in the parent's parameter order, not slot order: pagerIndicator is slot 3 and
     * rootLayout is slot 1. A change to the id table or to the parent signature must be matched
     * here, or a cast fails at runtime.
     */
    public GoldSliderActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gartavio.pagerlayoutmanager.indicator.PagerIndicator) bindings[3]
            , (com.gartavio.android.view.PartialBuyView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view, which
        // lets DataBindingUtil find the binding again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. It stays set until executeBindings runs, and
                // hasPendingBindings reports it in the meantime.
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
