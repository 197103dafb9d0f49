/*
 * Carries the pager and toolbar handles for fr_photo_viewer and the static factories that produce
 * them. Each inflate overload reaches inflateInternal with R.layout.fr_photo_viewer, with or
 * without a parent. Each bind overload hands an existing view to the library's bind, which returns
 * the concrete subclass, and that subclass's constructor supplies the two views here.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gartavio.android.R;

/**
 * Binding for R.layout.fr_photo_viewer, a full-screen pager over a post's photos (pages come from
 * PhotoViewPagerAdapter) with a translucent toolbar on top.
 */
public abstract class PhotoViewerFragmentBinding extends ViewDataBinding {
  /**
   * This binding never sets an adapter on the pager, so it shows no pages until the owning code
   * gives it one.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected; _localFieldCount is forwarded to ViewDataBinding, which sizes its
   * observable-listener storage from it.
   */
  protected PhotoViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PhotoViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root at once; with false, root only supplies
    // layout params and the caller attaches getRoot() later.
    return ViewDataBinding.<PhotoViewerFragmentBinding>inflateInternal(inflater, R.layout.fr_photo_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoViewerFragmentBinding>inflateInternal(inflater, R.layout.fr_photo_viewer, null, false, component);
  }

  public static PhotoViewerFragmentBinding bind(@NonNull View view) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoViewerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an R.layout.fr_photo_viewer layout.
    return (PhotoViewerFragmentBinding)bind(component, view, R.layout.fr_photo_viewer);
  }
}
