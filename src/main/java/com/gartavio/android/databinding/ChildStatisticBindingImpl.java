/*
 * Builds the concrete binding for the statistic layout. mapBindings scans the inflated tree into a
 * nine-slot array: the root sits in slot 0, the growth views in slots 1 to 4 and the weight views
 * in slots 5 to 8. The second constructor casts each slot into a base field and keeps the root as
 * rootLayout. Because the layout has no variables, mDirtyFlags only signals a pending rebind:
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * checks it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

@SuppressWarnings("unused")
public class ChildStatisticBindingImpl extends ChildStatisticBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // Maps each view id to its index in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llGrowthView, 1);
    sViewsWithIds.put(R.id.ivGrowthImage, 2);
    sViewsWithIds.put(R.id.tvGrowthDate, 3);
    sViewsWithIds.put(R.id.tvGrowthValue, 4);
    sViewsWithIds.put(R.id.llWeightView, 5);
    sViewsWithIds.put(R.id.ivWeightImage, 6);
    sViewsWithIds.put(R.id.tvWeightDate, 7);
    sViewsWithIds.put(R.id.tvWeightValue, 8);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Begins nonzero, so the binding is considered pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ChildStatisticBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots are slot 0 for the root plus the eight ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ChildStatisticBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four ImageView or LinearLayout slots and four TextView slots share types, so an index that
    // disagrees with sViewsWithIds still casts cleanly but wires the wrong view; for example
    // R.id.tvGrowthValue is put at 4, so bindings[4] must reach tvGrowthValue.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root so the tree can be
    // matched back to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag writes and reads share this object's monitor across invalidateAll, hasPendingBindings
    // and executeBindings.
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
      // Accepts any variable id and reports true without keeping the value; no variables exist to
      // set.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero observed fields, so no change ever reaches here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // A pass has no view updates to make, so it only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
