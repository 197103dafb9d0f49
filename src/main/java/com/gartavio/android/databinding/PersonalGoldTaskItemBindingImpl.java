/*
 * Concrete binding for list_item_personal_gold_task that looks up the LinearLayout root and eight
 * id'd views once and then tracks only a pending-rebind bit. mapBindings fills a nine-slot array
 * indexed through sViewsWithIds. The constructor casts slots 2, 1, 5, 7, 8, 4, 6, 3 and forwards
 * them to PersonalGoldTaskItemBinding, stores itself as the root tag and calls invalidateAll.
 * executeBindings writes nothing to the views and only clears mDirtyFlags, so anything shown on
 * the card is set by code outside this binding.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Layout with 8 id'd views and no variables, so binding only tracks a single invalidation bit.
 */
public class PersonalGoldTaskItemBindingImpl extends PersonalGoldTaskItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is an index into the array mapBindings returns, and changing one requires
    // changing the matching cast in the constructor.
    sViewsWithIds.put(R.id.ivHeader, 1);
    sViewsWithIds.put(R.id.ivGroup, 2);
    sViewsWithIds.put(R.id.tvTaskTitle, 3);
    sViewsWithIds.put(R.id.tvCategoryName, 4);
    sViewsWithIds.put(R.id.llButtonContainer, 5);
    sViewsWithIds.put(R.id.tvFree, 6);
    sViewsWithIds.put(R.id.rlGoldStatus, 7);
    sViewsWithIds.put(R.id.tvAccomplished, 8);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public PersonalGoldTaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 is the root plus the 8 id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public PersonalGoldTaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked example: tvTaskTitle sits in slot 3 but is the last argument, while ivGroup in slot 2
    // comes first. The four TextView casts (slots 8, 4, 6, 3) accept each other's views, so a
    // wrong index among them is not caught at runtime.
    super(bindingComponent, root, 0
        , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[2]
        , (com.gartavio.android.view.drawee.DraweeView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root tag drops the layout tag so setRootTag can store this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is ever used; the value 1 just means a rebind is due.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The all-ones initial value also reads as pending, though invalidateAll in the constructor
      // has already replaced it with 1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts every variable id and reports it as set, although the layout declares none.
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
      // Clearing is the whole bind step, so hasPendingBindings returns false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
