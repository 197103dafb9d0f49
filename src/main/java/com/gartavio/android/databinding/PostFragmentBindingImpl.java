/*
 * Concrete fr_post binding. It locates the layout's views by id, fills the fields declared by
 * PostFragmentBinding, and runs a rebind cycle that updates nothing, because no binding
 * expressions are held. A dirty-flag word records whether a rebind is pending: the constructor
 * raises it through invalidateAll, and executeBindings clears it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class PostFragmentBindingImpl extends PostFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 holds the root, so
   * these slots start at 1.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.srlRefresh, 1);
    sViewsWithIds.put(R.id.lvComm, 2);
    sViewsWithIds.put(R.id.rlBottomPanel, 3);
    sViewsWithIds.put(R.id.edtComm, 4);
    sViewsWithIds.put(R.id.btnPostComm, 5);
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public PostFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 6 covers the root plus the five ids. For example, the view with R.id.lvComm
    // lands in bindings[2] and is passed on as lvComm.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public PostFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's type in the layout, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ListView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.gartavio.android.view.custom.CustomSwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Resets the root's tag to null once mapping has located the root.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock keeps flag writes consistent with reads in hasPendingBindings and
        // executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Stores nothing and returns true for every id, so every set call reports success.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the pending state; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
