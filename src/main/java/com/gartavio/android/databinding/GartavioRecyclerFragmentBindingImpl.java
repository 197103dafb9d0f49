/*
 * Wires the fr_recycler_list_refresh views into the parent's fields and runs an empty bind pass
 * whose only effect is on mDirtyFlags. mapBindings walks the root with the id table to fill four
 * slots. The three-argument constructor casts slots 3, 2 and 1 to flEmpty, rlList and srlRefresh,
 * and slot 0 to the root RelativeLayout. The invalidateAll call at the end of construction leaves
 * the flags at 1 until the scheduled executeBindings resets them to 0.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;

public class GartavioRecyclerFragmentBindingImpl extends GartavioRecyclerFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srlRefresh, 1);
    // Slot numbers must match the indexes the constructor casts, because swapping two of them
    // would cast a view to the wrong type and throw ClassCastException.
    sViewsWithIds.put(R.id.rlList, 2);
    sViewsWithIds.put(R.id.flEmpty, 3);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public GartavioRecyclerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public GartavioRecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.gartavio.android.view.custom.CustomSwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later frame instead of running it now, so hasPendingBindings
    // stays true until that pass runs.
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
        // There is nothing to write to the views, so a pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
