/*
 * Provides the concrete binding for view_partial_buy. It finds the layout's views once through
 * mapBindings into an eight-slot array keyed by the id table, casts each slot into the parent's
 * fields and keeps the root LinearLayout in rootLayout. The constructor then clears the root's
 * tag, registers the binding on the root and marks it dirty. Since no variables or observed fields
 * exist, executeBindings only clears the single dirty flag.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class PartialBuyViewBindingImpl extends PartialBuyViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 follow layout order, with flTariff first and pbPriceProgress last. Slot 0 is the
   * root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flTariff, 1);
    sViewsWithIds.put(R.id.llTariffExtended, 2);
    sViewsWithIds.put(R.id.btnBuy1, 3);
    sViewsWithIds.put(R.id.tvSavePercent, 4);
    sViewsWithIds.put(R.id.btnBuy2, 5);
    sViewsWithIds.put(R.id.btnSingleBuy, 6);
    sViewsWithIds.put(R.id.pbPriceProgress, 7);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public PartialBuyViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public PartialBuyViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to its parameter's type. For example, R.id.btnBuy2 maps to slot 5, which
    // is cast to AppCompatButton and passed second as btnBuy2.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[3]
        , (AppCompatButton) bindings[5]
        , (AppCompatButton) bindings[6]
        , (FrameLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[4]
        );
    // The root in slot 0 must be a LinearLayout, or this cast throws.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after every field is assigned, so the rebind it requests sees the full binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only flag bit, replacing the all-ones initial value with 1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables. Any id returns true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions exist, so binding just marks the state clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
