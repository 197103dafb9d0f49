/*
 * Binds view_empty_family into five slots: the root LinearLayout, a FrameLayout, the included
 * view_add_relative binding, an image and a text view. The layout declares no variables, so
 * executeBindings only clears the dirty flags and passes the work on to the included binding. In
 * mDirtyFlags, bit 0 (value 1) records a change reported by the included binding and bit 1 (value
 * 2) records a full invalidation. Pending-state checks, invalidation and the lifecycle owner are
 * all forwarded to viewAddRelative, so the parent and child are rebound together.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gartavio.android.R;

public class EmptyViewBindingImpl extends EmptyViewBinding {

    /**
     * Describes the single include: view_add_relative sits inside the view at slot 1 and its
     * binding is stored at slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 and 4. Slots 0 and 1 are found through their binding tags, which
     * the constructor clears afterwards.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until it is first
     * executed.
     */
    public long mDirtyFlags = -1L;

    public EmptyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: 0 root, 1 frame, 2 included binding, 3 image, 4 text. It must
        // match the size used for sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // Runs the included binding's pending work in the same pass, so its views are refreshed
        // before this call returns.
        executeBindingsOn(viewAddRelative);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work when either this binding or the included one is dirty.
        if (viewAddRelative.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any earlier bit 0 from a child change; a full rebind covers
            // that case as well.
            mDirtyFlags = 2L;
        }

        viewAddRelative.invalidateAll();
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables exist, so every id is reported as accepted and the value is not stored.
        return true;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] includedLayoutNames = new String[]{"view_add_relative"};
        int[] includedLayoutIndexes = new int[]{2};
        int[] includedLayoutIds = new int[]{R.layout.view_add_relative};
        // Index 1 is the FrameLayout slot holding the include; the arrays give the target slot 2
        // and the layout resource for the child.
        sIncludes.setIncludes(1, includedLayoutNames, includedLayoutIndexes, includedLayoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNoRelatives, 3);
        sViewsWithIds.put(R.id.tvNoRelatives, 4);
    }

    public EmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings slots are cast by position: 3 to ImageView, 4 to TextView, 2 to the included
        // binding. The 1 is the local field used to watch that binding.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (TextView) bindings[4], (AddRelativeViewBinding) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag((Object) null);
        // Registers viewAddRelative as a contained binding so that its lifecycle follows this one.
        this.setContainedBinding(this.viewAddRelative);
        this.setRootTag(root);
        // Called last, because it reaches viewAddRelative, which is only set by the super call
        // above.
        this.invalidateAll();
    }

    /**
     * Any other local field id returns false, meaning no rebind is needed.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included add-relative binding
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewAddRelative((AddRelativeViewBinding) object, fieldId);
    }

    /**
     * Field id 0 sets bit 0 and returns true so a rebind is scheduled; any other id is ignored.
     */
    public final boolean onChangeViewAddRelative(AddRelativeViewBinding viewAddRelative, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        viewAddRelative.setLifecycleOwner(lifecycleOwner);
    }

}
