/*
 * Holds the single llBenefits handle for view_personal_gold_benefits and offers static factories
 * that inflate that layout or bind an existing view to it. The four inflate overloads collapse
 * onto two inflateInternal calls, one with a parent and attach flag and one with no parent. The
 * two bind overloads pass the layout id to the library's bind. Either path yields the concrete
 * subclass, whose constructor supplies llBenefits here.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Binding for R.layout.view_personal_gold_benefits, the personal gold footer whose llBenefits
 * container receives one item_gold_personal_benefit row per benefit.
 */
public abstract class PersonalGoldFragmentBenefitsBinding extends ViewDataBinding {
  /**
   * This is the only view field in the class, so any other view in the layout has to be reached
   * through getRoot().
   */
  @NonNull
  public final LinearLayout llBenefits;

  /**
   * Protected, so code outside the package gets instances only through inflate or bind;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected PersonalGoldFragmentBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBenefits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBenefits = llBenefits;
  }

  @NonNull
  public static PersonalGoldFragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalGoldFragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root, yet the returned binding still belongs
    // to the layout's own root view, not to root.
    return ViewDataBinding.<PersonalGoldFragmentBenefitsBinding>inflateInternal(inflater, R.layout.view_personal_gold_benefits, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalGoldFragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalGoldFragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalGoldFragmentBenefitsBinding>inflateInternal(inflater, R.layout.view_personal_gold_benefits, null, false, component);
  }

  public static PersonalGoldFragmentBenefitsBinding bind(@NonNull View view) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalGoldFragmentBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an R.layout.view_personal_gold_benefits layout.
    return (PersonalGoldFragmentBenefitsBinding)bind(component, view, R.layout.view_personal_gold_benefits);
  }
}
