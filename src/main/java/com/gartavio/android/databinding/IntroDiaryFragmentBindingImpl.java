/*
 * Resolves the fr_intro_diary tree into its parent's six view fields. mapBindings fills a
 * seven-slot array: the RelativeLayout root in slot 0, then the title, the four cards and the
 * static cards group in slots 1 to 6. The constructor casts those slots into the parent's
 * alphabetical parameter list. It then marks the binding dirty and requests a rebind, and
 * executeBindings only resets the flag, since no variable feeds any view.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Concrete binding for fr_intro_diary. With no variables, it only resolves views.
 */
public class IntroDiaryFragmentBindingImpl extends IntroDiaryFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the RelativeLayout root; the id'd views take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivCard1, 2);
        sViewsWithIds.put(R.id.ivCard2, 3);
        sViewsWithIds.put(R.id.ivCard3, 4);
        sViewsWithIds.put(R.id.ivCard4, 5);
        // The group of static cards takes the last slot, 6, so the array size passed to
        // mapBindings must stay one above it.
        sViewsWithIds.put(R.id.rlStaticCards, 6);
    }
    // root view
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public IntroDiaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus 6 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The cards come first in the parent's order but sit in slots 2 to 5, because tvTitle holds
     * slot 1. That is why the TextView cast reads bindings[1] last.
     */
    public IntroDiaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to bit 0 and schedules a rebind, so hasPendingBindings is true until the
        // rebind runs.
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
        // Returns true for every id without storing anything.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to zero is the whole bind step; after it, hasPendingBindings returns false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
