/*
 * Finds the child settings screen's twenty views by id and passes them to
 * SettingsChildFragmentBinding, then drives a one-bit dirty flag through the data binding rebind
 * cycle. The layout declares no variables or observed fields, so executeBindings only clears the
 * flag. In the constructor, mapBindings fills a 21-slot array, the superclass stores the views,
 * the root ScrollView is tagged with this binding, and invalidateAll requests the first rebind.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class SettingsChildFragmentBindingImpl extends SettingsChildFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow registration order, 1 to 20, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvChildPhotoTitle, 2);
        sViewsWithIds.put(R.id.tvHintName, 3);
        sViewsWithIds.put(R.id.edtName, 4);
        sViewsWithIds.put(R.id.tvHintGender, 5);
        sViewsWithIds.put(R.id.spGender, 6);
        sViewsWithIds.put(R.id.tvHintRelationship, 7);
        sViewsWithIds.put(R.id.spRelationship, 8);
        sViewsWithIds.put(R.id.tvHintBirth, 9);
        sViewsWithIds.put(R.id.edtBirthDate, 10);
        sViewsWithIds.put(R.id.tvHintBirthHeight, 11);
        // Slot numbers do not follow field names: both hint TextViews take 11 and 12 before
        // edtBirthHeight and edtBirthWeight take 13 and 14.
        sViewsWithIds.put(R.id.tvHintBirthWeight, 12);
        sViewsWithIds.put(R.id.edtBirthHeight, 13);
        sViewsWithIds.put(R.id.edtBirthWeight, 14);
        sViewsWithIds.put(R.id.tvHintHair, 15);
        sViewsWithIds.put(R.id.spHairColor, 16);
        sViewsWithIds.put(R.id.tvHintEye, 17);
        sViewsWithIds.put(R.id.spEyeColor, 18);
        sViewsWithIds.put(R.id.tvDeletionExplain, 19);
        sViewsWithIds.put(R.id.btnDeleteChild, 20);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public SettingsChildFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 21 is the twenty registered ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public SettingsChildFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so slots are read out of
        // sequence: bindings[20] for btnDeleteChild comes first and bindings[1] for ivAvatar
        // sixth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.EditText) bindings[10]
            , (com.gartavio.android.view.measurement.HeightEditText) bindings[13]
            , (com.gartavio.android.view.measurement.WeightEditText) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[1]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The cast requires the layout's root to be a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Kept last so the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks everything stale; assigning it discards the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings resets the flag to 0.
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
        // Local field count is 0, so no observable change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables to apply; clearing the flag lets hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
