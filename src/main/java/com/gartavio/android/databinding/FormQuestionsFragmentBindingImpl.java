/*
 * Binds fr_form_questions into a two-slot array: the root LinearLayout at slot 0 and the pager at
 * slot 1. With no variables, includes or observed fields, executeBindings only resets mDirtyFlags
 * to 0. invalidateAll sets the flags to 1 and requests a rebind, which the constructor does once
 * after the fields are set.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.custom.CustomViewPager;

public class FormQuestionsFragmentBindingImpl extends FormQuestionsFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1 so the binding is pending until first executed.
     */
    public long mDirtyFlags = -1L;

    public FormQuestionsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables are declared, so every id is accepted and the value is ignored.
        return true;
    }

    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pager is mapped by id; the root at slot 0 is found by its tag.
        sViewsWithIds.put(R.id.pager, 1);
    }

    public FormQuestionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to CustomViewPager; the 0 means no local fields are observed.
        super(bindingComponent, root, 0, (CustomViewPager) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever leads to a rebind.
        return false;
    }

}
