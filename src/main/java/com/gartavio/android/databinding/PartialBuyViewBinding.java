/*
 * Exposes the seven views of layout view_partial_buy as typed fields: three AppCompatButtons, two
 * containers, a ProgressBar and a TextView. It also offers static bind and inflate entry points.
 * The overloads without a component forward DataBindingUtil's default component to the overloads
 * that take one. Those overloads pass R.layout.view_partial_buy to the ViewDataBinding helpers and
 * cast the result to this type.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Holds references only. A subclass finds the views and passes them to the constructor.
 */
public abstract class PartialBuyViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBuy1;

  @NonNull
  public final AppCompatButton btnBuy2;

  @NonNull
  public final AppCompatButton btnSingleBuy;

  @NonNull
  public final FrameLayout flTariff;

  @NonNull
  public final LinearLayout llTariffExtended;

  @NonNull
  public final ProgressBar pbPriceProgress;

  @NonNull
  public final TextView tvSavePercent;

  /**
   * Views are taken in name order, not in the order the layout numbers them, so callers must match
   * them by name.
   */
  public PartialBuyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBuy1, AppCompatButton btnBuy2, AppCompatButton btnSingleBuy,
      FrameLayout flTariff, LinearLayout llTariffExtended, ProgressBar pbPriceProgress,
      TextView tvSavePercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy1 = btnBuy1;
    this.btnBuy2 = btnBuy2;
    this.btnSingleBuy = btnSingleBuy;
    this.flTariff = flTariff;
    this.llTariffExtended = llTariffExtended;
    this.pbPriceProgress = pbPriceProgress;
    this.tvSavePercent = tvSavePercent;
  }

  public static PartialBuyViewBinding bind(@NonNull View view) {
    // The view must be the root of a view_partial_buy layout; the cast in the overload below
    // depends on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartialBuyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartialBuyViewBinding)bind(component, view, R.layout.view_partial_buy);
  }

  @NonNull
  public static PartialBuyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate, which uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialBuyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartialBuyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflating overloads taking a parent end here. With attachToRoot true and a non-null
    // root, the new view is added to root.
    return (PartialBuyViewBinding)inflateInternal(inflater, R.layout.view_partial_buy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PartialBuyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, and returns the binding for the new root.
    return (PartialBuyViewBinding)inflateInternal(inflater, R.layout.view_partial_buy, null, false, component);
  }
}
