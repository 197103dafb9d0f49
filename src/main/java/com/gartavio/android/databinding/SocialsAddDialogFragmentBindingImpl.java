/*
 * Concrete binding for the socials dialog that locates the root and the fifteen id'd views in one
 * pass and hands them to the abstract parent. mapBindings fills an array indexed by the slots in
 * sViewsWithIds, with slot 0 holding the root, and the second constructor casts each slot to the
 * parent's field type. After construction, invalidateAll marks the binding dirty and asks for a
 * rebind; executeBindings then only clears the flag, since nothing is bound.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class SocialsAddDialogFragmentBindingImpl extends SocialsAddDialogFragmentBinding {

  /**
   * Null tells mapBindings there are no included layouts to resolve.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slots 1 to 15 are used and slot 0 is kept
   * for the root, which gives the array size of 16 used below.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llRootView, 1);
    sViewsWithIds.put(R.id.rlHeader, 2);
    sViewsWithIds.put(R.id.ibClose, 3);
    sViewsWithIds.put(R.id.tvLinkSocialsInfo, 4);
    sViewsWithIds.put(R.id.llSocialButtons, 5);
    sViewsWithIds.put(R.id.llVkontakte, 6);
    sViewsWithIds.put(R.id.btnSocialVk, 7);
    sViewsWithIds.put(R.id.ivSocialVk, 8);
    sViewsWithIds.put(R.id.llFacebook, 9);
    sViewsWithIds.put(R.id.btnSocialFacebook, 10);
    sViewsWithIds.put(R.id.ivSocialFacebook, 11);
    sViewsWithIds.put(R.id.llFirebase, 12);
    sViewsWithIds.put(R.id.btnSocialFirebase, 13);
    sViewsWithIds.put(R.id.ivSocialFirebase, 14);
    sViewsWithIds.put(R.id.progressWheel, 15);
  }

  public SocialsAddDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 must cover every slot in sViewsWithIds plus the root, because mapBindings stores each
    // view at its mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public SocialsAddDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: R.id.btnSocialFacebook maps to slot 10, so bindings[10] is cast to
    // AppCompatImageButton and becomes btnSocialFacebook; a view of another type in that slot
    // would fail the cast here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[15]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the layout tag on the root, and setRootTag then stores this binding on root so a
    // later lookup from the view finds it.
    this.rootLayoutDialog.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only dirty bit used here; setting it under the lock lets hasPendingBindings
        // on another thread see it.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it at once, so several invalidations can fold
    // into one pass.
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
      // With nothing to evaluate, a rebind only clears the flags, after which hasPendingBindings
      // reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
