/*
 * Binds the invite code dialog layout by mapping nine named views under a LinearLayout root into
 * slots and passing them, cast to their types, to the parent constructor. The static table fixes
 * which slot each id fills. The constructor then records the binding on the root and schedules a
 * first pass. Because the layout binds no data, executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class DialogApplyInviteCodeBindingImpl extends DialogApplyInviteCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 go to the named views and slot 0 to the root. The button's id btn_accept is
        // mapped here and later becomes the btnAccept field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.invitationCardView, 2);
        sViewsWithIds.put(R.id.ivBackground, 3);
        sViewsWithIds.put(R.id.rivAvatar, 4);
        sViewsWithIds.put(R.id.tvChildName, 5);
        sViewsWithIds.put(R.id.tvHintRelationship, 6);
        sViewsWithIds.put(R.id.spKinship, 7);
        sViewsWithIds.put(R.id.btn_accept, 8);
        sViewsWithIds.put(R.id.progressWheel, 9);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DialogApplyInviteCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root plus nine mapped views. Adding an id to the table needs
        // this raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogApplyInviteCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given above, for example btnAccept from slot 8
        // and toolbar from slot 1. A mismatch surfaces as ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (CardView) bindings[2]
            , (RoundedCornerDraweeView) bindings[3]
            , (ProgressWheel) bindings[9]
            , (RoundedDraweeView) bindings[4]
            , (AppCompatSpinner) bindings[7]
            , (Toolbar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Saves this binding on the root view for later lookup from that view.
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
        // With no declared variables, nothing is kept and the call returns true for any id.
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
            // No expressions exist, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
