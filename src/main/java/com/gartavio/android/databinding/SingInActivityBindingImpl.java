/*
 * Concrete binding for ac_sign_in. It maps thirteen view ids to slots 1 to 13, and mapBindings
 * fills a 14-element array. The outer root RelativeLayout sits in slot 0 and is kept in its own
 * field here. The nested rlSignInRoot is a separate view in slot 1. No variables are bound, so the
 * dirty flag only records a pending rebind, which executeBindings clears.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class SingInActivityBindingImpl extends SingInActivityBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers must stay unique and below 14, the array size passed to mapBindings.
    sViewsWithIds.put(R.id.rlSignInRoot, 1);
    sViewsWithIds.put(R.id.ivLogo, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.edtEmailLayout, 4);
    sViewsWithIds.put(R.id.edtEmail, 5);
    sViewsWithIds.put(R.id.btnSignInViaEmail, 6);
    sViewsWithIds.put(R.id.layoutSignInSocialTitle, 7);
    sViewsWithIds.put(R.id.layoutSocials, 8);
    sViewsWithIds.put(R.id.btnSignViaFacebook, 9);
    sViewsWithIds.put(R.id.btnSignViaVk, 10);
    sViewsWithIds.put(R.id.btnSignViaSms, 11);
    sViewsWithIds.put(R.id.tvSignUp, 12);
    sViewsWithIds.put(R.id.pbLoading, 13);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout rootSignInLayout;

  public SingInActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 means the root plus the thirteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public SingInActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical order, not slot order. For example, btnSignViaSms
    // (slot 11) is passed before btnSignViaVk (slot 10).
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ProgressBar) bindings[13]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        );
    // The outer root from slot 0 is distinct from rlSignInRoot in slot 1.
    this.rootSignInLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootSignInLayout.setTag(null);
    setRootTag(root);
    // Leaves a binding pass pending right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, since no variables exist to track.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Any nonzero flag, including the all-ones initial value, counts as pending.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Returns true for every variableId and stores nothing.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting to 0 ends the pass; no view is written.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
