/*
 * Exposes the views of the child_statistic_buttons layout, a growth group and a weight group each
 * with an image, a date and a value, as typed final fields. It also offers static factories that
 * inflate that layout or attach to an existing tree. Every factory resolves to the library's bind
 * or inflateInternal with this layout id, and the library then constructs the concrete subclass
 * that fills the fields. Variants that omit a component use DataBindingUtil's default component
 * before delegating.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class ChildStatisticBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGrowthImage;

  @NonNull
  public final ImageView ivWeightImage;

  @NonNull
  public final LinearLayout llGrowthView;

  @NonNull
  public final LinearLayout llWeightView;

  @NonNull
  public final TextView tvGrowthDate;

  @NonNull
  public final TextView tvGrowthValue;

  @NonNull
  public final TextView tvWeightDate;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Stores views already located by a subclass; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  public ChildStatisticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGrowthImage, ImageView ivWeightImage, LinearLayout llGrowthView,
      LinearLayout llWeightView, TextView tvGrowthDate, TextView tvGrowthValue,
      TextView tvWeightDate, TextView tvWeightValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrowthImage = ivGrowthImage;
    this.ivWeightImage = ivWeightImage;
    this.llGrowthView = llGrowthView;
    this.llWeightView = llWeightView;
    this.tvGrowthDate = tvGrowthDate;
    this.tvGrowthValue = tvGrowthValue;
    this.tvWeightDate = tvWeightDate;
    this.tvWeightValue = tvWeightValue;
  }

  /**
   * Binds an existing view tree using the default component instead of inflating a new one.
   */
  public static ChildStatisticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, root only lends layout parameters and the tree is
   * returned detached.
   */
  @NonNull
  public static ChildStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildStatisticBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for child_statistic_buttons.
    return (ChildStatisticBinding)bind(component, view, R.layout.child_statistic_buttons);
  }

  @Deprecated
  @NonNull
  public static ChildStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChildStatisticBinding)inflateInternal(inflater, R.layout.child_statistic_buttons, root, attachToRoot, component);
  }

  /**
   * Shortcut that inflates with no parent and the default component.
   */
  @NonNull
  public static ChildStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChildStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false produce a tree with no parent and no parent layout parameters.
    return (ChildStatisticBinding)inflateInternal(inflater, R.layout.child_statistic_buttons, null, false, component);
  }
}
