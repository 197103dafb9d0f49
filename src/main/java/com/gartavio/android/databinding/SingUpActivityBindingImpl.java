/*
 * Turns an inflated ac_sign_up tree into a live binding. The static id table gives each view a
 * slot, mapBindings walks the tree into a 20-slot array, and the constructor casts those slots
 * into the inherited fields. The binding has no variables and watches no fields, so its update
 * cycle only tracks one flag. invalidateAll sets it and schedules a pass, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class SingUpActivityBindingImpl extends SingUpActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its index in the bindings array. Index 0 is kept for the layout root, so ids
   * start at 1. A new entry needs the array size passed to mapBindings raised to one more than the
   * highest index, or its slot falls outside the array.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.svRoot, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.edtFirstNameLayout, 3);
    sViewsWithIds.put(R.id.edtFirstName, 4);
    sViewsWithIds.put(R.id.edtLastNameLayout, 5);
    sViewsWithIds.put(R.id.edtLastName, 6);
    sViewsWithIds.put(R.id.edtEmailLayout, 7);
    sViewsWithIds.put(R.id.edtEmail, 8);
    sViewsWithIds.put(R.id.llRules, 9);
    sViewsWithIds.put(R.id.cbRules, 10);
    sViewsWithIds.put(R.id.tvAcceptRules, 11);
    sViewsWithIds.put(R.id.btnSignUp, 12);
    sViewsWithIds.put(R.id.layoutSocialTitle, 13);
    sViewsWithIds.put(R.id.layoutSocials, 14);
    sViewsWithIds.put(R.id.btnSignViaFacebook, 15);
    sViewsWithIds.put(R.id.btnSignViaVk, 16);
    sViewsWithIds.put(R.id.btnSignViaSms, 17);
    sViewsWithIds.put(R.id.tvSignIn, 18);
    sViewsWithIds.put(R.id.pbLoading, 19);
  }
  // dirty state: non-zero while a rebind is pending
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final FrameLayout mboundView0;

  public SingUpActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is one root slot plus the 19 ids in the table. sIncludes is null, so no included layouts
    // are expected.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  public SingUpActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's parameter order, not slot order: btnSignUp comes
    // from slot 12 and svRoot from slot 1. If a view in the layout has a different class, the cast
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ProgressBar) bindings[19]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is the root FrameLayout. The parent has no field for it, so it is kept here.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the marker tag that mapBindings read on the root, so the tag is free once mapping is
    // done.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it later from
    // that view.
    setRootTag(root);
    // Marks the binding dirty so that a first pass is scheduled right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Runs after the lock is released. requestRebind schedules executeBindings for later instead
    // of running it inline.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to write to the views, so a pass only clears the flag.
        // hasPendingBindings then stays false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
