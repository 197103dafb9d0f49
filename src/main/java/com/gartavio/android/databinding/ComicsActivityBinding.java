/*
 * Typed handles for layout ac_comics: a CoordinatorLayout root, a ScrimInsetsFrameLayout, a
 * PagerRecyclerView with its MultiPageIndicator, and a Toolbar. Creation goes through the static
 * inflate and bind overloads. These all funnel into a deprecated overload that passes
 * R.layout.ac_comics to ViewDataBinding, with the default DataBindingComponent supplied when the
 * caller gives none. ComicsActivityBindingImpl finds and casts the views and passes them in
 * through the constructor.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.gartavio.android.R;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;
import com.gartavio.pagerlayoutmanager.indicator.MultiPageIndicator;

public abstract class ComicsActivityBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout flRootComics;

  @NonNull
  public final ScrimInsetsFrameLayout linearLayout;

  @NonNull
  public final MultiPageIndicator pagerIndicator;

  @NonNull
  public final PagerRecyclerView prvComics;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The fields are final, so each view reference is fixed once constructed; flRootComics receives
   * the root view.
   */
  public ComicsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout flRootComics, ScrimInsetsFrameLayout linearLayout,
      MultiPageIndicator pagerIndicator, PagerRecyclerView prvComics, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRootComics = flRootComics;
    this.linearLayout = linearLayout;
    this.pagerIndicator = pagerIndicator;
    this.prvComics = prvComics;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ComicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root immediately; false only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComicsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ac_comics and returns the binding the library builds for it.
    return ViewDataBinding.<ComicsActivityBinding>inflateInternal(inflater, R.layout.ac_comics, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComicsActivityBinding>inflateInternal(inflater, R.layout.ac_comics, null, false, component);
  }

  /**
   * Use this on a view already inflated from ac_comics.
   */
  public static ComicsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComicsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to a ComicsActivityBinding subclass.
    return (ComicsActivityBinding)bind(component, view, R.layout.ac_comics);
  }
}
