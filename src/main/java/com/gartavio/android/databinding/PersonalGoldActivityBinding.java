/*
 * Exposes three views of layout ac_personal_gold as typed fields: a PagerIndicator, a
 * PartialBuyView and a PagerRecyclerView. It also provides static ways to bind an existing view or
 * inflate the layout. Overloads without a component pass DataBindingUtil's default component to
 * the overloads that take one. Those overloads call the ViewDataBinding helpers with
 * R.layout.ac_personal_gold and cast the result to this type.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.PartialBuyView;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

/**
 * Declares the view fields only; a subclass that has resolved the layout's views must supply them.
 */
public abstract class PersonalGoldActivityBinding extends ViewDataBinding {
  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final PartialBuyView partialBuyView;

  @NonNull
  public final PagerRecyclerView prvRecommendedTasks;

  /**
   * Parameters are in name order. _localFieldCount goes unchanged to ViewDataBinding, which uses
   * it to size its tracking of observed fields.
   */
  public PersonalGoldActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagerIndicator pagerIndicator, PartialBuyView partialBuyView,
      PagerRecyclerView prvRecommendedTasks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerIndicator = pagerIndicator;
    this.partialBuyView = partialBuyView;
    this.prvRecommendedTasks = prvRecommendedTasks;
  }

  public static PersonalGoldActivityBinding bind(@NonNull View view) {
    // The view must be the root of an ac_personal_gold layout so that the cast in the next
    // overload holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalGoldActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalGoldActivityBinding)bind(component, view, R.layout.ac_personal_gold);
  }

  @NonNull
  public static PersonalGoldActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate, which inflates with a null parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalGoldActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalGoldActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root before the
    // binding is returned.
    return (PersonalGoldActivityBinding)inflateInternal(inflater, R.layout.ac_personal_gold, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonalGoldActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent, so the caller attaches the returned root itself.
    return (PersonalGoldActivityBinding)inflateInternal(inflater, R.layout.ac_personal_gold, null, false, component);
  }
}
