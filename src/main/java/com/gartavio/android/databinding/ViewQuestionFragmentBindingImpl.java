/*
 * Builds the question layout's binding from a ten-slot array filled by mapBindings: the root
 * RelativeLayout at 0 and nine id-carrying views at 1 to 9. The constructor casts each slot to its
 * view type and passes it in the base class's parameter order. It then tags the root with this
 * binding and marks the binding dirty. There are no variables or observable fields, so the only
 * state is mDirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class ViewQuestionFragmentBindingImpl extends ViewQuestionFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mainRelative gets slot 1, a different view from the root RelativeLayout in slot 0.
        sViewsWithIds.put(R.id.mainRelative, 1);
        sViewsWithIds.put(R.id.ibMenu, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.tvChildName, 4);
        sViewsWithIds.put(R.id.tvQuestion, 5);
        sViewsWithIds.put(R.id.ivCover, 6);
        sViewsWithIds.put(R.id.flQuestionContent, 7);
        sViewsWithIds.put(R.id.tvQuestionNumber, 8);
        sViewsWithIds.put(R.id.ivDoneAnimation, 9);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ViewQuestionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root plus the nine ids; an index past 9 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewQuestionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: flQuestionContent was mapped to slot 7 and is the base's first view parameter,
        // so bindings[7] leads, and tvQuestionNumber, slot 8, is passed last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[3]
            , (com.gartavio.android.view.drawee.DraweeView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind; executeBindings then clears it, with
        // nothing else to evaluate.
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
            return false;
        }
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
