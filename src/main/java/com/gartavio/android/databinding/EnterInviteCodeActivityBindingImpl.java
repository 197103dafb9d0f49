/*
 * Binds ac_enter_invite_code into a five-slot array: the root LinearLayout at slot 0 and four
 * id-mapped views at slots 1 to 4. The layout has no variables, includes or observables. Because
 * of that, executeBindings only clears mDirtyFlags, and invalidateAll sets it to 1 and asks for a
 * rebind. A new instance is dirty until its first execution.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.gartavio.android.R;

public class EnterInviteCodeActivityBindingImpl extends EnterInviteCodeActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings returns true before the first executeBindings; the
     * constructor's invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public EnterInviteCodeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        // No variables exist, so every id is reported as accepted and the value is ignored.
        return true;
    }

    static {
        // No included layouts are declared.
        sIncludes = null;
        // Slot 0 is the root, located through its tag; the ids below fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtCode, 1);
        sViewsWithIds.put(R.id.tvErrorTitle, 2);
        sViewsWithIds.put(R.id.btnSignUp, 3);
        sViewsWithIds.put(R.id.progressWheel, 4);
    }

    public EnterInviteCodeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (EditText) bindings[1], (ProgressWheel) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that was used to locate the root during mapping.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * No observed fields exist, so a change never triggers a rebind.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
