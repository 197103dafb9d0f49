/*
 * Typed handles for list_item_comics_completed: a DraweeView, a FloatingActionButton, two
 * FrameLayouts, a ProgressBar, and two plain views, topShadow and bottomShadow. The static inflate
 * and bind overloads all end in a deprecated overload that passes
 * R.layout.list_item_comics_completed to ViewDataBinding. DataBindingUtil.getDefaultComponent() is
 * substituted when no component is given. A concrete subclass finds the views and passes them to
 * the constructor.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;

public abstract class ComicsSplatCompletedItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final DraweeView dvComics;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final FrameLayout flCompleted;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View topShadow;

  /**
   * bottomShadow and topShadow are typed as plain View, so callers get no widget-specific methods
   * on them.
   */
  public ComicsSplatCompletedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomShadow, DraweeView dvComics,
      FloatingActionButton fabDone, FrameLayout flCompleted, FrameLayout flOverlay,
      ProgressBar progressBar, View topShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomShadow = bottomShadow;
    this.dvComics = dvComics;
    this.fabDone = fabDone;
    this.flCompleted = flCompleted;
    this.flOverlay = flOverlay;
    this.progressBar = progressBar;
    this.topShadow = topShadow;
  }

  @NonNull
  public static ComicsSplatCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root is used for layout parameters and is attached to
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComicsSplatCompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComicsSplatCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComicsSplatCompletedItemBinding>inflateInternal(inflater, R.layout.list_item_comics_completed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComicsSplatCompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as above, with a null parent and attachToRoot false.
    return ViewDataBinding.<ComicsSplatCompletedItemBinding>inflateInternal(inflater, R.layout.list_item_comics_completed, null, false, component);
  }

  /**
   * For a view already inflated from list_item_comics_completed.
   */
  public static ComicsSplatCompletedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComicsSplatCompletedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to a ComicsSplatCompletedItemBinding subclass.
    return (ComicsSplatCompletedItemBinding)bind(component, view, R.layout.list_item_comics_completed);
  }
}
