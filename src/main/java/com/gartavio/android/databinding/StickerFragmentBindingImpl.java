/*
 * Concrete binding for fr_sticker that finds the root and eleven id'd views in one mapBindings
 * pass. Slots 1 to 11 go to the parent's fields through casts, while slot 0, the root
 * RelativeLayout, is kept in this class's own rootLayout field. The constructor then marks the
 * binding dirty and requests a rebind; executeBindings only clears the flag because nothing is
 * bound.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class StickerFragmentBindingImpl extends StickerFragmentBinding {

  /**
   * Null tells mapBindings there are no included layouts to resolve.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 1 to 11; slot 0 is kept for the root, so the array needs 12
   * entries.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinatorLayout, 1);
    sViewsWithIds.put(R.id.appBarLayout, 2);
    sViewsWithIds.put(R.id.toolbarLayout, 3);
    sViewsWithIds.put(R.id.relHeader, 4);
    sViewsWithIds.put(R.id.ivHeader, 5);
    sViewsWithIds.put(R.id.photoSortr, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.rvStickers, 8);
    sViewsWithIds.put(R.id.relBinLayout, 9);
    sViewsWithIds.put(R.id.ivBin, 10);
    sViewsWithIds.put(R.id.photoSortrOverlay, 11);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public StickerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 must cover the highest slot in sViewsWithIds plus the root, because mapBindings stores
    // each view at its mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public StickerFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: R.id.ivHeader maps to slot 5, so bindings[5] is cast to DraweeView and becomes
    // ivHeader; a view of another type there would fail the cast.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (com.gartavio.android.view.drawee.DraweeView) bindings[5]
        , (com.gartavio.android.framework.multitouch.PhotoSortrView) bindings[6]
        , (com.gartavio.android.framework.multitouch.PhotoSortrView) bindings[11]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.gartavio.android.view.toolbar.SimpleToolbar) bindings[7]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        );
    // The root has no entry in sViewsWithIds, so it is read from slot 0 rather than looked up by
    // id.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so a later lookup from that view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit under the lock so hasPendingBindings sees it from any thread.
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
      // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false until
      // the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
