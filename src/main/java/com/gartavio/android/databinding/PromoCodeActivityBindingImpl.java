/*
 * Concrete binding for ac_premium_promo_code. It maps three ids plus the root LinearLayout into an
 * array, fills PromoCodeActivityBinding's fields by casting each entry, and keeps a dirty-flag
 * word. The constructor raises the flag through invalidateAll, and executeBindings clears it,
 * since there are no expressions to apply.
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

public class PromoCodeActivityBindingImpl extends PromoCodeActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table. Slot 0 is the root, so the ids use slots 1 to 3.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvPromoTitle, 1);
    sViewsWithIds.put(R.id.edtPromoCode, 2);
    sViewsWithIds.put(R.id.btnSendPromoCode, 3);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public PromoCodeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus three ids. For example, R.id.edtPromoCode takes slot 2 and becomes
    // edtPromoCode.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public PromoCodeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast that does not match the layout's widget type throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Resets the root's tag to null after mapping.
    this.mboundView0.setTag(null);
    // Registers this binding on the root for later lookup.
    setRootTag(root);
    // Flags the binding dirty and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Returns true for every id and keeps nothing.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the pending flag; there are no view updates.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
