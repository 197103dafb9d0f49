/*
 * Binds fr_hello_dialog views into the six typed fields of its parent. The constructor has
 * mapBindings place the root and each id'd view into a seven-slot array. It passes slots 1 to 6 up
 * in the parent's alphabetical order and keeps slot 0 as the root. After construction, the binding
 * is dirty until the rebind that invalidateAll requests runs executeBindings, which sets nothing
 * on any view and only resets the flag.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Concrete binding for fr_hello_dialog. With no variables, it only resolves views.
 */
public class HelloDialogFragmentBindingImpl extends HelloDialogFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the LinearLayout root; the id'd views take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatarBorder, 1);
        sViewsWithIds.put(R.id.rivAvatar, 2);
        sViewsWithIds.put(R.id.rivSocial, 3);
        sViewsWithIds.put(R.id.tvUsername, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
        sViewsWithIds.put(R.id.btn_continue2, 6);
    }
    // root view
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public HelloDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus 6 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The two buttons come first in the parent's list but last in the table: btnContinue is slot 5
     * and btnContinue2 is slot 6. The three drawee views follow as slots 1 to 3, and tvUsername is
     * slot 4.
     */
    public HelloDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[1]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[2]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules a rebind, so the first
        // frame still runs executeBindings once.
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
            // Any non-zero value counts, so the initial all-ones value and bit 0 both report
            // pending work.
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
        // Returns false for every field, since the super call passes zero local fields and nothing
        // is observed.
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
