/*
 * Concrete binding for view_premium_banner. It maps twenty-three ids plus the root into an array
 * and passes each entry, cast to its widget type, to PremiumBannerViewBinding's constructor.
 * Unlike the other layouts, the root here is itself a named field, premiumBannerViewFlipper, so no
 * separate root field is kept. A dirty-flag word drives an empty rebind cycle.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class PremiumBannerViewBindingImpl extends PremiumBannerViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns each id a slot in the mapBindings array. Slot 0 belongs to the root, so the slots run
   * from 1 to 23.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.premium_banner_card_1, 1);
    sViewsWithIds.put(R.id.tvAdTitle, 2);
    sViewsWithIds.put(R.id.ivAdImage, 3);
    sViewsWithIds.put(R.id.btn_negative, 4);
    sViewsWithIds.put(R.id.btn_positive, 5);
    sViewsWithIds.put(R.id.premium_banner_card_2, 6);
    sViewsWithIds.put(R.id.tvAdTitle2, 7);
    sViewsWithIds.put(R.id.llItem1, 8);
    sViewsWithIds.put(R.id.tvText1, 9);
    sViewsWithIds.put(R.id.llItem2, 10);
    sViewsWithIds.put(R.id.tvText2, 11);
    sViewsWithIds.put(R.id.llItem3, 12);
    sViewsWithIds.put(R.id.tvText3, 13);
    sViewsWithIds.put(R.id.btn_positive_2, 14);
    sViewsWithIds.put(R.id.btn_negative_2, 15);
    sViewsWithIds.put(R.id.premium_banner_card_3, 16);
    sViewsWithIds.put(R.id.tvAdTitle3, 17);
    sViewsWithIds.put(R.id.rgAnswers, 18);
    sViewsWithIds.put(R.id.radioButton, 19);
    sViewsWithIds.put(R.id.radioButton2, 20);
    sViewsWithIds.put(R.id.radioButton3, 21);
    sViewsWithIds.put(R.id.radioButton4, 22);
    sViewsWithIds.put(R.id.btn_post, 23);
  }

  public PremiumBannerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty-four slots cover the root and twenty-three ids. For example, R.id.btn_post maps to
    // 23, and bindings[23] is passed as btnPost.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  public PremiumBannerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's alphabetical order, so slot numbers jump around.
    // bindings[0], the root, becomes premiumBannerViewFlipper. Any type mismatch throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[23]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.ViewAnimator) bindings[0]
        , (android.widget.RadioButton) bindings[19]
        , (android.widget.RadioButton) bindings[20]
        , (android.widget.RadioButton) bindings[21]
        , (android.widget.RadioButton) bindings[22]
        , (android.widget.RadioGroup) bindings[18]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        );
    // The root is reached through its typed field rather than a separate root field; its tag is
    // reset to null after mapping.
    this.premiumBannerViewFlipper.setTag(null);
    // Ties this binding to the root view so it can be fetched back from that view.
    setRootTag(root);
    // Sets the dirty flag and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock keeps the flag consistent with readers in hasPendingBindings and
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
      // Every id is reported as set, and nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the pending state is cleared; no view changes.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
