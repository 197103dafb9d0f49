/*
 * Concrete binding for ac_manage_invite_code, whose layout has no binding expressions. The
 * constructor has mapBindings locate eleven views: the ScrollView root at slot 0 and ten named
 * views at slots 1 to 10. It passes the named views to the parent in its parameter order and keeps
 * the root in mboundView0. After invalidateAll sets one dirty bit, executeBindings has nothing to
 * write and only clears the mask.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gartavio.android.R;
import com.gartavio.android.view.InviteCodeTextView;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

public class ManageInviteCodeActivityBindingImpl extends ManageInviteCodeActivityBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the index cast in the constructor. For example, slot 6 becomes
    // actionButton and slot 10 becomes pagerIndicator.
    sViewsWithIds.put(R.id.layoutCode, 1);
    sViewsWithIds.put(R.id.tvInviteCode, 2);
    sViewsWithIds.put(R.id.switchAutomate, 3);
    sViewsWithIds.put(R.id.ivHint, 4);
    sViewsWithIds.put(R.id.tvHint, 5);
    sViewsWithIds.put(R.id.actionButton, 6);
    sViewsWithIds.put(R.id.actionButtonQuit, 7);
    sViewsWithIds.put(R.id.llPager, 8);
    sViewsWithIds.put(R.id.pagerHints, 9);
    sViewsWithIds.put(R.id.pagerIndicator, 10);
  }

  // root view of the layout
  @NonNull
  public final ScrollView mboundView0;

  public ManageInviteCodeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: index 0 for the root plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ManageInviteCodeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[6]
        , (AppCompatButton) bindings[7]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[8]
        , (ViewPager) bindings[9]
        , (PagerIndicator) bindings[10]
        , (SwitchCompat) bindings[3]
        , (TextView) bindings[5]
        , (InviteCodeTextView) bindings[2]
        );
    // The root is kept only in this class, because the abstract type has no field for it.
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the root's plain tag; setRootTag then links the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no view depends on a variable.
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
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the mask ends the pending state reported by hasPendingBindings; there are no views
    // to update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
