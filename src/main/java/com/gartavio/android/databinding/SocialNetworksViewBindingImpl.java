/*
 * Connects an inflated social_networks_view tree to its binding fields. mapBindings fills a
 * 13-slot array using the id table, and the constructor casts slots 1 to 12 into the parent's
 * fields while keeping slot 0, the root LinearLayout, here. Its only state is a dirty flag guarded
 * by this object's lock. invalidateAll sets it and schedules a pass, and executeBindings clears
 * it.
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

public class SocialNetworksViewBindingImpl extends SocialNetworksViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Index 0 is reserved for the root, so the entries use 1 through 12. The array size given to
   * mapBindings must stay above the highest index.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.vkLayout, 1);
    sViewsWithIds.put(R.id.ivVk, 2);
    sViewsWithIds.put(R.id.tvVkHeader, 3);
    sViewsWithIds.put(R.id.btnVk, 4);
    sViewsWithIds.put(R.id.facebookLayout, 5);
    sViewsWithIds.put(R.id.ivFacebook, 6);
    sViewsWithIds.put(R.id.tvFacebookHeader, 7);
    sViewsWithIds.put(R.id.btnFacebook, 8);
    sViewsWithIds.put(R.id.firebaseLayout, 9);
    sViewsWithIds.put(R.id.ivDigits, 10);
    sViewsWithIds.put(R.id.tvDigitsHeader, 11);
    sViewsWithIds.put(R.id.btnFirebase, 12);
  }
  // dirty state: non-zero while a rebind is pending
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public SocialNetworksViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 covers the root slot plus the 12 id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public SocialNetworksViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, so for example btnFacebook reads slot 8 and
    // vkLayout reads slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[12]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    // Slot 0 is the root LinearLayout, which the parent has no field for.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the marker tag mapBindings used to recognise the root.
    this.mboundView0.setTag(null);
    // Keeps this binding on the root view so DataBindingUtil.getBinding can return it.
    setRootTag(root);
    // Schedules the first pass by marking the binding dirty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock; it asks for executeBindings to run later.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The only effect of a pass is clearing the flag. No view properties are set.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
