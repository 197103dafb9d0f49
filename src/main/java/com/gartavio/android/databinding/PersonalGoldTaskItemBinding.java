/*
 * Exposes eight typed views from list_item_personal_gold_task and builds them through static
 * inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal or the
 * library's bind with R.layout.list_item_personal_gold_task, which instantiates the concrete
 * subclass. That subclass casts its resolved slots and passes them to the constructor here in the
 * order ivGroup, ivHeader, llButtonContainer, rlGoldStatus, tvAccomplished, tvCategoryName,
 * tvFree, tvTaskTitle. The fields then stay fixed for the binding's life.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Binding for R.layout.list_item_personal_gold_task, a personal gold task card with a header
 * image, the task group icon, title and category label, and a button row with the free/gold
 * status and the accomplished counter.
 */
public abstract class PersonalGoldTaskItemBinding extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order of id, which is also the constructor's parameter
   * order; the subclass depends on this order, not on the slot numbers.
   */
  @NonNull
  public final RoundedDraweeView ivGroup;

  @NonNull
  public final DraweeView ivHeader;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final RelativeLayout rlGoldStatus;

  @NonNull
  public final TextView tvAccomplished;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Four parameters are TextView and two are layouts, so passing two same-typed arguments in the
   * wrong order compiles and silently points a field at the wrong view; callers must match this
   * order exactly.
   */
  protected PersonalGoldTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDraweeView ivGroup, DraweeView ivHeader, LinearLayout llButtonContainer,
      RelativeLayout rlGoldStatus, TextView tvAccomplished, TextView tvCategoryName,
      TextView tvFree, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroup = ivGroup;
    this.ivHeader = ivHeader;
    this.llButtonContainer = llButtonContainer;
    this.rlGoldStatus = rlGoldStatus;
    this.tvAccomplished = tvAccomplished;
    this.tvCategoryName = tvCategoryName;
    this.tvFree = tvFree;
    this.tvTaskTitle = tvTaskTitle;
  }

  @NonNull
  public static PersonalGoldTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalGoldTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lets the row keep its XML layout params without
    // being added to root.
    return ViewDataBinding.<PersonalGoldTaskItemBinding>inflateInternal(inflater, R.layout.list_item_personal_gold_task, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalGoldTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalGoldTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater has no parent to build layout params from, so the XML width
    // and height of the row's root are not applied.
    return ViewDataBinding.<PersonalGoldTaskItemBinding>inflateInternal(inflater, R.layout.list_item_personal_gold_task, null, false, component);
  }

  public static PersonalGoldTaskItemBinding bind(@NonNull View view) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalGoldTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an R.layout.list_item_personal_gold_task layout.
    return (PersonalGoldTaskItemBinding)bind(component, view, R.layout.list_item_personal_gold_task);
  }
}
