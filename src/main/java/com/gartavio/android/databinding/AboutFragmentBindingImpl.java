/*
 * Concrete binding for fr_about_app. A static table gives each view id a slot, and the constructor
 * collects the views into an array by slot, then hands them to the parent in field order. The
 * layout has no variables or observed fields, so the rebind cycle tracks a single dirty bit.
 * invalidateAll sets the bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AboutFragmentBindingImpl extends AboutFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 is the root ScrollView, so
        // the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gartavio.android.R.id.rlAboutHeader, 1);
        sViewsWithIds.put(com.gartavio.android.R.id.ivAboutLogo, 2);
        sViewsWithIds.put(com.gartavio.android.R.id.tvAppDescription, 3);
        sViewsWithIds.put(com.gartavio.android.R.id.tvAppVersion, 4);
        sViewsWithIds.put(com.gartavio.android.R.id.btnWebsite, 5);
        sViewsWithIds.put(com.gartavio.android.R.id.btniPhoneApp, 6);
        sViewsWithIds.put(com.gartavio.android.R.id.btnTermsOfService, 7);
        sViewsWithIds.put(com.gartavio.android.R.id.btnPrivacyPolicy, 8);
        sViewsWithIds.put(com.gartavio.android.R.id.btnGooglePlay, 9);
        sViewsWithIds.put(com.gartavio.android.R.id.tvAboutLicence, 10);
    }
    // root view
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public AboutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 covers slot 0 for the root plus the ten ids numbered 1 to 10. It must be
        // at least the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public AboutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. btnGooglePlay sits in
        // slot 9, so it comes first, and btnWebsite (slot 5) precedes btniPhoneApp (slot 6).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on that view can return it.
        setRootTag(root);
        // Marks the binding dirty at once, so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only written under this object's lock, the same lock that
        // hasPendingBindings and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is all ones before the constructor body runs, 1 after invalidateAll and 0
            // after executeBindings. Only 0 means nothing is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, yet any id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever starts a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass only clears the dirty bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
