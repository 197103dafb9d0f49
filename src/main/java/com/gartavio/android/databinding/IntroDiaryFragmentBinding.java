/*
 * Declares the typed view fields for fr_intro_diary and the static factories that inflate or bind
 * it. Each inflate overload ends in inflateInternal with the fixed layout id and an optional
 * parent, and the calls without a component use the default one. The returned object is the
 * concrete Impl, whose constructor fills these fields from mapped slots. The bind overloads wrap a
 * view already inflated from this layout instead of inflating a new one.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Binding for fr_intro_diary: four animated cards, the title and the static cards group.
 */
public abstract class IntroDiaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivCard3;

  @NonNull
  public final ImageView ivCard4;

  @NonNull
  public final RelativeLayout rlStaticCards;

  @NonNull
  public final TextView tvTitle;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public IntroDiaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCard1, ImageView ivCard2, ImageView ivCard3, ImageView ivCard4, RelativeLayout rlStaticCards, TextView tvTitle) {
    // The Impl passes zero here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.ivCard4 = ivCard4;
    this.rlStaticCards = rlStaticCards;
    this.tvTitle = tvTitle;
  }

  /**
   * With a parent, the root's XML layout params are resolved against it; attachToRoot decides
   * whether the view is also added to that parent.
   */
  @NonNull
  public static IntroDiaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroDiaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed through unchanged; the overload without one supplies
    // DataBindingUtil's default.
    return ViewDataBinding.<IntroDiaryFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_diary, root, attachToRoot, component);
  }

  @NonNull
  public static IntroDiaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroDiaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach, so the view is returned detached.
    return ViewDataBinding.<IntroDiaryFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_diary, null, false, component);
  }

  public static IntroDiaryFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one; the view must come from
    // fr_intro_diary.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroDiaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_intro_diary.
    return (IntroDiaryFragmentBinding)bind(component, view, R.layout.fr_intro_diary);
  }
}
