/*
 * Binds the fr_intro_advice tree, whose only id'd view is the phone image. The constructor has
 * mapBindings fill a two-slot array, hands slot 1 to the parent as ivPhone and keeps slot 0 as the
 * RelativeLayout root. The dirty flag starts as all ones, drops to bit 0 in invalidateAll and
 * becomes zero once executeBindings runs, which binds nothing.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Concrete binding for fr_intro_advice. With no variables, it only resolves views.
 */
public class IntroAdviceViewBindingImpl extends IntroAdviceViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the RelativeLayout root; the one id'd view takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPhone, 1);
    }
    // root view
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public IntroAdviceViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus 1 id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1 is cast to ImageView; if the id table ever points slot 1 at another view type, this
     * cast throws.
     */
    public IntroAdviceViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after setRootTag so the scheduled rebind finds the binding attached to its
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking this guards the flag, since the scheduled executeBindings may run on a different
        // call path than the one that invalidated.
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
        // Returns true for every id and stores nothing.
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
