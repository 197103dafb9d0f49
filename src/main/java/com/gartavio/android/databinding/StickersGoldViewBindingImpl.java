/*
 * Concrete binding for the gold stickers view that finds the root and seven ImageViews in one
 * mapBindings pass. Slots 1 to 7 are cast into the parent's fields, and slot 0, the root
 * LinearLayout, is kept in rootLayout. The constructor then marks the binding dirty;
 * executeBindings only clears the flag because nothing is bound.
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

public class StickersGoldViewBindingImpl extends StickersGoldViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 follow the ids' order in the map, not the field names, and slot 0 is kept for the
   * root, giving 8 entries.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivMiddle1, 1);
    sViewsWithIds.put(R.id.ivTop1, 2);
    sViewsWithIds.put(R.id.ivBottom1, 3);
    sViewsWithIds.put(R.id.ivTop2, 4);
    sViewsWithIds.put(R.id.ivMiddle2, 5);
    sViewsWithIds.put(R.id.ivBottom3, 6);
    sViewsWithIds.put(R.id.ivMiddle3, 7);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public StickersGoldViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 must cover every slot in sViewsWithIds plus the root, because mapBindings stores each view
    // at its mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public StickersGoldViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: R.id.ivBottom1 maps to slot 3, so bindings[3] becomes the parent's first argument,
    // ivBottom1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    // The root has no id entry, so it is read from slot 0; clearing its tag lets setRootTag store
    // this binding there.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single dirty bit is set under the lock so hasPendingBindings sees it from any
        // thread.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind; hasPendingBindings then returns false until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
