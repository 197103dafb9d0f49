/*
 * Builds the binding for the dialog_socials_confirm_email layout. Its id table fills a 17-slot
 * array through mapBindings, and the constructor casts each slot into the parent's fields, with
 * slot 0 becoming rootLayoutDialog. No variables or observed fields exist, so the update cycle is
 * one dirty flag. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class SocialConfirmEmailDialogFragmentBindingImpl extends SocialConfirmEmailDialogFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers start at 1 because slot 0 belongs to the root. Any new id must stay below the
   * array size given to mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.llDialog, 1);
    sViewsWithIds.put(R.id.ibClose, 2);
    sViewsWithIds.put(R.id.tvConfirmationTitle, 3);
    sViewsWithIds.put(R.id.edtEmail, 4);
    sViewsWithIds.put(R.id.btnConfirmEmail, 5);
    sViewsWithIds.put(R.id.tvLinkSocialsInfo, 6);
    sViewsWithIds.put(R.id.llVkontakte, 7);
    sViewsWithIds.put(R.id.btnSocialVk, 8);
    sViewsWithIds.put(R.id.ivSocialVk, 9);
    sViewsWithIds.put(R.id.llFacebook, 10);
    sViewsWithIds.put(R.id.btnSocialFacebook, 11);
    sViewsWithIds.put(R.id.ivSocialFacebook, 12);
    sViewsWithIds.put(R.id.llFirebase, 13);
    sViewsWithIds.put(R.id.btnSocialFirebase, 14);
    sViewsWithIds.put(R.id.ivSocialFirebase, 15);
    sViewsWithIds.put(R.id.pbConfirmation, 16);
  }
  // dirty state: non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public SocialConfirmEmailDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the root slot plus the 16 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public SocialConfirmEmailDialogFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent's parameter order: btnConfirmEmail is slot 5 and
    // rootLayoutDialog is slot 0, the root itself. A view of another class in the layout makes its
    // cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[16]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    // This can only run after super, since rootLayoutDialog is assigned there. It clears the
    // root's marker tag once mapBindings has read it.
    this.rootLayoutDialog.setTag(null);
    // Stores this binding as the root's tag so DataBindingUtil.getBinding can find it from the
    // view.
    setRootTag(root);
    // Sets the dirty flag so a first pass gets scheduled.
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
        // Any non-zero value counts, including the initial -1 left by the field initializer.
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
    // Clearing is all a pass does here, because nothing is bound to the views.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
