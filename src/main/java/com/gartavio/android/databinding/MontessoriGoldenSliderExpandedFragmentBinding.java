/*
 * Gives typed access to the three id'd views of view_gold_slider_montessori_2: two ImageViews and
 * a TextView. Every inflate overload ends in inflateInternal with that layout id, with or without
 * a parent and an attach flag, and bind wraps an existing root. The overloads without a component
 * argument supply DataBindingUtil's default component. The constructor only stores the views that
 * a subclass casts out of its mapped slots.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Binding for R.layout.view_gold_slider_montessori_2, the expanded Montessori gold slide: a picture
 * the text wraps around, the long text and the collapse button.
 */
public abstract class MontessoriGoldenSliderExpandedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandContent;

  @NonNull
  public final ImageView ivMontessori2;

  @NonNull
  public final TextView tvMontessoriText2;

  /**
   * Takes expandContent, ivMontessori2 and tvMontessoriText2 in that order. A subclass must supply
   * them from the matching slots, or a field gets the wrong view.
   */
  protected MontessoriGoldenSliderExpandedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expandContent, ImageView ivMontessori2, TextView tvMontessoriText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandContent = expandContent;
    this.ivMontessori2 = ivMontessori2;
    this.tvMontessoriText2 = tvMontessoriText2;
  }

  @NonNull
  public static MontessoriGoldenSliderExpandedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MontessoriGoldenSliderExpandedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params even when attachToRoot is false; the view is added to root
    // only when the flag is true.
    return ViewDataBinding.<MontessoriGoldenSliderExpandedFragmentBinding>inflateInternal(inflater, R.layout.view_gold_slider_montessori_2, root, attachToRoot, component);
  }

  @NonNull
  public static MontessoriGoldenSliderExpandedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the root element are not applied until the
    // view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MontessoriGoldenSliderExpandedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach flag are fixed to null and false, so the returned root is detached.
    return ViewDataBinding.<MontessoriGoldenSliderExpandedFragmentBinding>inflateInternal(inflater, R.layout.view_gold_slider_montessori_2, null, false, component);
  }

  public static MontessoriGoldenSliderExpandedFragmentBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MontessoriGoldenSliderExpandedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an R.layout.view_gold_slider_montessori_2 layout.
    return (MontessoriGoldenSliderExpandedFragmentBinding)bind(component, view, R.layout.view_gold_slider_montessori_2);
  }
}
