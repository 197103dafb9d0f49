/*
 * Provides the concrete binding for other_apps_view. The layout's views are collected once into a
 * five-slot array keyed by the id table, then cast into the parent's text fields, with the root
 * LinearLayout kept in rootLayout. After construction the binding clears the root's tag, registers
 * itself on the root and marks itself dirty. No variables are declared, so executeBindings only
 * resets the flag.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class OtherAppsViewBindingImpl extends OtherAppsViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow layout order: tvBabyCare 1, tvPregnancy 2, tvBabyNames 3, tvPeriodTracker 4. Slot
   * 0 is the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvBabyCare, 1);
    sViewsWithIds.put(R.id.tvPregnancy, 2);
    sViewsWithIds.put(R.id.tvBabyNames, 3);
    sViewsWithIds.put(R.id.tvPeriodTracker, 4);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public OtherAppsViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots hold the root plus the four text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public OtherAppsViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered into the parent's name order. For example, tvBabyNames is slot 3 but the
    // second argument, and tvPregnancy is slot 2 but the last.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // Slot 0 must be a LinearLayout for this cast to succeed.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are set, so the requested rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, and setting it overwrites the all-ones initial value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables: returns true for every id and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this always returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is evaluated, so the flags are simply reset to 0.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
