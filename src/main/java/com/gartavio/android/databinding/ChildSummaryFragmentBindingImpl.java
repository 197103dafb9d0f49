/*
 * Wraps the child summary layout's views in one object. mapBindings collects the root and sixteen
 * id-bearing views into an array ordered by sViewsWithIds, and the three-argument constructor
 * casts each slot into a field of ChildSummaryFragmentBinding. No view value is bound, so the
 * other methods only maintain mDirtyFlags under the object's lock: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ChildSummaryFragmentBindingImpl extends ChildSummaryFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // Index of each view with an id in the bindings array
    static {
        // Slot 0 is left for the root view, so the numbering of id-bearing views starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.rlCardRoot, 2);
        sViewsWithIds.put(R.id.llSummary1, 3);
        sViewsWithIds.put(R.id.tvSummaryTitle1, 4);
        sViewsWithIds.put(R.id.llTask, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.btnCompleteTask, 7);
        sViewsWithIds.put(R.id.llSummary2, 8);
        sViewsWithIds.put(R.id.tvSummaryTitle2, 9);
        sViewsWithIds.put(R.id.ivHand, 10);
        sViewsWithIds.put(R.id.rivPhoto, 11);
        sViewsWithIds.put(R.id.ivUpdate, 12);
        sViewsWithIds.put(R.id.btnFillInProfile, 13);
        sViewsWithIds.put(R.id.tvSkip, 14);
        sViewsWithIds.put(R.id.ivHeaderBackground, 15);
        sViewsWithIds.put(R.id.ivHeader, 16);
    }

    public ChildSummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 covers slot 0 for the root plus slots 1 to 16 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ChildSummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Arguments follow the superclass
        // parameter order, not slot order: the first button comes from slot 7 and rlRoot from slot
        // 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag the layout put on the root before setRootTag attaches this binding to
        // root.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and any non-zero value counts as
                // pending.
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
        // Accepts every id and value and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the entire rebind here; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
