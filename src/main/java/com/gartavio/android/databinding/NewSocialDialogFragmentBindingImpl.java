/*
 * Provides the concrete binding for fr_new_social. It finds the layout's views once and passes
 * them to the typed fields of its parent. One flag word tracks whether a rebind is pending. The
 * two-argument constructor collects the views through mapBindings, keyed by the id-to-slot table.
 * The array constructor then casts each slot, clears the root's tag, registers itself on the root
 * and marks the binding dirty. The layout has no variables or observed fields, so executeBindings
 * only resets the flags.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class NewSocialDialogFragmentBindingImpl extends NewSocialDialogFragmentBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings has no included bindings to
   * resolve.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * use slots 1 to 7.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rivAvatar, 2);
    sViewsWithIds.put(R.id.ivAvatarBorder, 3);
    sViewsWithIds.put(R.id.rivSocial, 4);
    sViewsWithIds.put(R.id.tvUsername, 5);
    sViewsWithIds.put(R.id.tvNewSocial, 6);
    sViewsWithIds.put(R.id.btnCreate, 7);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public NewSocialDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 8 is the root slot plus the seven id slots. Adding a view to the table means
    // raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public NewSocialDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields because nothing is observed. Each slot is cast to its field's type; for
    // example, R.id.btnCreate maps to slot 7, which is cast to Button and becomes btnCreate.
    super(bindingComponent, root, 0
        , (Button) bindings[7]
        , (RoundedDraweeView) bindings[3]
        , (RoundedDraweeView) bindings[2]
        , (DraweeView) bindings[4]
        , (Toolbar) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    // The layout's root sits in slot 0 and must be a LinearLayout, or this cast throws.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so that the rebind it requests finds every field already set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag. Setting it replaces the all-ones initial value with 1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables. This returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so binding only marks the state clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
