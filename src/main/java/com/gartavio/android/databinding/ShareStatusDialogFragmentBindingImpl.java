/*
 * Concrete binding for fr_share_statuses. A static table maps six view ids to slots 1 to 6, and
 * mapBindings fills a 7-element array from the inflated tree. Slot 0 holds the root
 * RelativeLayout, which goes to the parent as rootLayoutDialog rather than into a separate field.
 * With nothing bound, the dirty flag only tracks whether a rebind was requested, and
 * executeBindings just clears it.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class ShareStatusDialogFragmentBindingImpl extends ShareStatusDialogFragmentBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dialogLayout, 1);
    sViewsWithIds.put(R.id.ibClose, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.ivAngel, 4);
    sViewsWithIds.put(R.id.cbRemember, 5);
    sViewsWithIds.put(R.id.btnShare, 6);
  }

  public ShareStatusDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 means the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ShareStatusDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 (the root) is passed as rootLayoutDialog, and the other slots follow the parent's
    // alphabetical order. For example, btnShare is passed first from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    // The root is reached through the parent field, which must already be set by the super call.
    this.rootLayoutDialog.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variableId without storing it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change never causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag completes the pass; no view is touched.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
