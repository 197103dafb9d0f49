/*
 * Binds fr_form_done into five slots: the root RelativeLayout at slot 0 and the title, image,
 * button and animation image at slots 1 to 4. The layout declares no variables, includes or
 * observables. So executeBindings just clears mDirtyFlags, and invalidateAll sets it to 1 before
 * asking for a rebind.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class FormDoneFragmentBindingImpl extends FormDoneFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * -1 marks the new binding as pending; the constructor's invalidateAll then sets 1.
     */
    public long mDirtyFlags = -1L;

    public FormDoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5: the root plus four id-mapped views.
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
        // Every variable id is accepted and its value ignored, since none are declared.
        return true;
    }

    static {
        // No included layouts.
        sIncludes = null;
        // Ids fill slots 1 to 4; slot 0, the root, is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivImage, 2);
        sViewsWithIds.put(R.id.btnOk, 3);
        sViewsWithIds.put(R.id.ivDoneAnimation, 4);
    }

    public FormDoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in parameter order: 3 button, 4 animation image, 2 image, 1 title. The
        // local field count is 0.
        super(bindingComponent, root, 0, (ImageButton) bindings[3], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag left on the root for mapping.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        return false;
    }

}
