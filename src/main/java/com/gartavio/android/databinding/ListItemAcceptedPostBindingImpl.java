package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Layout with 6 id'd views and no variables, so binding only tracks a single invalidation bit.
 */
public class ListItemAcceptedPostBindingImpl extends ListItemAcceptedPostBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The numbers are slots in the bindings array; slot 0 is reserved for the root, so ids
    // start at 1.
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.giraffeImageView, 2);
    sViewsWithIds.put(R.id.cardFooter, 3);
    sViewsWithIds.put(R.id.rivAvatar, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.tvSubtitle, 6);
  }
  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;

  public ListItemAcceptedPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the root plus the 6 id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * Arguments follow the superclass parameter order. cardFooter is slot 3, giraffeImageView is 2,
   * imageView is 1, rivAvatar is 4, tvSubtitle is 6 and tvTitle is 5. Renumbering sViewsWithIds
   * without updating these indexes hands fields the wrong views or fails a cast.
   */
  public ListItemAcceptedPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (com.gartavio.android.view.drawee.DraweeView) bindings[1]
        , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // The root must be a CardView. Any other root type fails this cast.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clearing the root tag drops the layout tag so setRootTag can store this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs after the field initializer, so mDirtyFlags goes from all ones to bit 0 and the
    // first bind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only dirty bit because the layout declares no variables.
      mDirtyFlags = 0x1L;
    }
    // The rebind is requested only after the lock is released.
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
    boolean variableSet = true;
    // Accepts every variable id and reports it as set, although the layout declares none.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // No observable fields are registered, so no change can require a rebind.
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing to apply; clearing the flags is all that marks the rebind done.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
