/*
 * Concrete fr_list_refresh binding that finds its views once and then has nothing to bind, so its
 * rebind cycle only sets and clears mDirtyFlags. The static id table gives each view id a slot in
 * the array that mapBindings fills, and the second constructor casts those slots into the parent's
 * fields. Construction ends with invalidateAll, which schedules a pass, and hasPendingBindings
 * reports true until executeBindings clears the flags.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.EmptyView;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;

public class GartavioListFragmentBindingImpl extends GartavioListFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The table assigns slots 1 to 3 to views found by id, and slot 0 is kept for the layout root,
    // so mapBindings is asked for 4 slots.
    sViewsWithIds.put(R.id.srlRefresh, 1);
    sViewsWithIds.put(android.R.id.list, 2);
    sViewsWithIds.put(android.R.id.empty, 3);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public GartavioListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public GartavioListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.gartavio.android.view.EmptyView) bindings[3]
        , (android.widget.ListView) bindings[2]
        , (com.gartavio.android.view.custom.CustomSwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that marked the root for mapBindings, and setRootTag then stores this
    // binding on root so DataBindingUtil.getBinding can return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field initializer sets all ones after super() returns, and this replaces that value
        // with the single bit 1 for the one pending pass.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to super, so no observable is registered and no field change
    // can ask for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
