/*
 * Concrete binding for post_view_profile_result. It maps seven ids plus the root into an array,
 * casts each entry into the typed fields of PostResultViewBinding, and keeps a dirty-flag word for
 * the rebind cycle. invalidateAll sets the flag and schedules a rebind; executeBindings clears it
 * without touching any view.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class PostResultViewBindingImpl extends PostResultViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table for mapBindings. Slot 0 holds the root LinearLayout, so these slots run from
   * 1 to 7.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cvResultContainer, 1);
    sViewsWithIds.put(R.id.ivProfileHeader, 2);
    sViewsWithIds.put(R.id.viewProgress, 3);
    sViewsWithIds.put(R.id.llTitle, 4);
    sViewsWithIds.put(R.id.tvProfileName, 5);
    sViewsWithIds.put(R.id.ivStarPercent, 6);
    sViewsWithIds.put(R.id.tvCompletion, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public PostResultViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots hold the root plus seven ids. For instance, R.id.ivStarPercent maps to 6, so
    // bindings[6] becomes ivStarPercent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public PostResultViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. A type mismatch with the
    // layout throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.gartavio.android.view.drawee.RoundedCornerDraweeView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Resets the root's tag to null after mapping has found the root.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view for later lookup from that view.
    setRootTag(root);
    // Raises the dirty flag and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Synchronised so that the flag is seen consistently by hasPendingBindings and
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
      // Returns true for any id without storing the value.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable fields exist to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the pending state only; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
