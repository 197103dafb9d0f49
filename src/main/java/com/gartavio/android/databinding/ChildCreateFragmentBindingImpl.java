/*
 * Finds the fr_wizard_create_child views and passes them to the parent binding; the layout has no
 * data variables. Seven ids map to slots 1 to 7, and slot 0 is the root ScrollView, which becomes
 * the scrollView field, so no separate root field is kept. The constructor marks the binding dirty
 * and requests a rebind. The dirty long, guarded by this, is cleared by executeBindings without
 * updating any view.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ChildCreateFragmentBindingImpl extends ChildCreateFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // llRoot takes slot 1; the true root is the ScrollView in slot 0.
        sViewsWithIds.put(R.id.llRoot, 1);
        sViewsWithIds.put(R.id.rvGenderGallery, 2);
        sViewsWithIds.put(R.id.edtName, 3);
        sViewsWithIds.put(R.id.edtBirthDate, 4);
        sViewsWithIds.put(R.id.edtRelationship, 5);
        sViewsWithIds.put(R.id.btnCreateChild, 6);
        sViewsWithIds.put(R.id.tvEnterInviteCode, 7);
    }

    public ChildCreateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the seven mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChildCreateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: btnCreateChild is slot 6 and scrollView
        // is slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.gartavio.android.framework.gallery.GalleryRecyclerView) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // The tag is cleared through scrollView because that field is the root here.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only bit 0 set, so hasPendingBindings reports work until executeBindings
                // runs.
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
            // Resets the flags; no view is updated, and a later invalidateAll sets them again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
