package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.view.PartialBuyView;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

/**
 * Binding for ac_gold_slider: the slide list sits alone in rootLayout, which GoldActivity uses as
 * the scene root when a slide expands, with the indicator and the buy panel outside it.
 */
public abstract class GoldSliderActivityBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, in the order of its parameters.
   */
  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final PartialBuyView partialBuyView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvSlides;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public GoldSliderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, PagerIndicator pagerIndicator, PartialBuyView partialBuyView, FrameLayout rootLayout, RecyclerView rvSlides) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerIndicator = pagerIndicator;
    this.partialBuyView = partialBuyView;
    this.rootLayout = rootLayout;
    this.rvSlides = rvSlides;
  }

  /**
   * Inflates under root with the default binding component. With attachToRoot true the view is
   * also added to root, and root's layout params apply.
   */
  @NonNull
  public static GoldSliderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component instead of the default; every inflate overload ends in
   * inflateInternal with ac_gold_slider.
   */
  @Deprecated
  @NonNull
  public static GoldSliderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoldSliderActivityBinding>inflateInternal(inflater, R.layout.ac_gold_slider, root, attachToRoot, component);
  }

  @NonNull
  public static GoldSliderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoldSliderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoldSliderActivityBinding>inflateInternal(inflater, R.layout.ac_gold_slider, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, such as one set as the content view, using the default
   * component.
   */
  public static GoldSliderActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a view from another layout fails here rather than later when a field is read.
   */
  @Deprecated
  public static GoldSliderActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from ac_gold_slider.
    return (GoldSliderActivityBinding)bind(component, view, R.layout.ac_gold_slider);
  }
}
