/*
 * Maps the fourteen views of the invite confirmation layout into a slot array and passes thirteen
 * of them to the superclass as typed views. The LinearLayout root in slot 0 is kept in a field
 * here. Construction marks the binding dirty and schedules a rebind. executeBindings only clears
 * that mark, since the layout binds no expressions or observable fields.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ConfirmInviteCodeBindingImpl extends ConfirmInviteCodeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 13 in table order because slot 0 is reserved for the tagged root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.invitationCardView, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.ivBackground, 4);
        sViewsWithIds.put(R.id.rivAvatar, 5);
        sViewsWithIds.put(R.id.tvUserName, 6);
        sViewsWithIds.put(R.id.tvHintRelationship, 7);
        sViewsWithIds.put(R.id.spKinship, 8);
        // The ids btn_ignore and btn_accept are matched here but reach the superclass as btnIgnore
        // and btnAccept, so id names and field names differ for these two.
        sViewsWithIds.put(R.id.btn_ignore, 9);
        sViewsWithIds.put(R.id.btn_accept, 10);
        sViewsWithIds.put(R.id.errorLayout, 11);
        sViewsWithIds.put(R.id.tvErrorTitle, 12);
        sViewsWithIds.put(R.id.progressWheel, 13);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ConfirmInviteCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the highest slot (13) plus one. A new id needs its own slot and a
        // matching size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ConfirmInviteCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameters, so bindings[10],
        // btn_accept, comes first and bindings[9], btn_ignore, comes second. A view type that
        // differs from the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.gartavio.android.view.drawee.RoundedCornerDraweeView) bindings[4]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[13]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Only the root is held in this subclass, and the cast requires the layout root to be a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so the fields exist before the scheduled rebind. After it, mDirtyFlags is
        // 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reads the flag under the same lock that its writers use.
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
        // The local field count is 0, so no observed field ever changes.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bind step only resets the flag, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // non-zero while the bindings still need to be executed
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
