/*
 * Builds the concrete binding for the invite-code layout. mapBindings fills an eight-slot array,
 * with the root in slot 0 and the seven mapped ids at slots 1 to 7, and the second constructor
 * casts each slot into the matching base class field. The root lands in llRootLayout itself, so
 * this class adds no separate root field. With no layout variables, mDirtyFlags only tracks
 * whether a rebind pass is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.InviteCodeTextView;

public class ChildManageInvitationFragmentBindingImpl extends ChildManageInvitationFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // Maps each view id to its index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvSubTitle, 2);
    sViewsWithIds.put(R.id.tvInviteCode, 3);
    sViewsWithIds.put(R.id.ivRefresh, 4);
    sViewsWithIds.put(R.id.tvDescription, 5);
    sViewsWithIds.put(R.id.actionButton, 6);
    sViewsWithIds.put(R.id.tvSkip, 7);
  }

  /**
   * Nonzero from the start, so the binding reports pending bindings even before invalidateAll
   * runs.
   */
  public long mDirtyFlags = -1L;

  public ChildManageInvitationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots are the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ChildManageInvitationFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor, not slot order: actionButton is mapped to 6, so
    // bindings[6] comes first, and bindings[0], the root, fills llRootLayout.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[6]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[5]
        , (InviteCodeTextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // llRootLayout is the root here, so clearing its tag precedes setRootTag tagging the same view
    // with this binding.
    this.llRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by this object's monitor, like the other flag reads and writes.
    synchronized (this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any variable id without storing anything, since the class declares no
      // variables.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so no change is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing to write to views, a pass consists only of clearing the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
