/*
 * Finds the ac_badge views and hands them to the parent binding; the layout has no data variables
 * or observed fields. The static table assigns slots 1 to 9 to the nine ids, and slot 0 holds the
 * RelativeLayout root. mDirtyFlags, guarded by this, is the only state: the constructor marks it
 * dirty and requests a rebind, and executeBindings just clears it.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class BadgeActivityBindingImpl extends BadgeActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ScrollView takes slot 1 because slot 0 is reserved for the RelativeLayout root it
        // sits inside.
        sViewsWithIds.put(R.id.root_badge_layout, 1);
        sViewsWithIds.put(R.id.tvBadgeName, 2);
        sViewsWithIds.put(R.id.flBadgeImage, 3);
        sViewsWithIds.put(R.id.ivBadgeImage, 4);
        sViewsWithIds.put(R.id.ivBadgeLevel, 5);
        sViewsWithIds.put(R.id.tvBadgeLevel, 6);
        sViewsWithIds.put(R.id.tvGetBadgeTitle, 7);
        sViewsWithIds.put(R.id.tvBadgeDescription, 8);
        sViewsWithIds.put(R.id.ivPreload, 9);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public BadgeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public BadgeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: flBadgeImage comes from
        // slot 3, while rootBadgeLayout comes from slot 1. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (com.gartavio.android.view.drawee.DraweeView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag left on the root before setRootTag frees the view tag for the binding
        // to claim.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to bit 0 alone, which is enough for
                // hasPendingBindings to report work until executeBindings runs.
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
            // Resets every bit without touching any view, so hasPendingBindings turns false right
            // after this call.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
