/*
 * Exposes the seven views of the ac_view_course layout as final public fields: a cover image
 * inside a collapsing toolbar layout, the toolbar, a task list, a loading bar, and a purchase
 * frame with its button. Callers get an instance either through inflate, which creates the layout,
 * or through bind, which wraps a view already inflated from it. Each overload without a component
 * argument forwards DataBindingUtil's default component to its deprecated counterpart. The
 * constructor only stores the references it receives, so ViewCourseBindingImpl decides which
 * inflated view goes into which field.
 */
package com.gartavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.view.AspectRatioCollapsingToolbarLayout;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.toolbar.ChildIconPickerToolbar;

public abstract class ViewCourseBinding extends ViewDataBinding {
  @NonNull
  public final DraweeView appBarCover;

  @NonNull
  public final AspectRatioCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final FrameLayout purchasePartial;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final ChildIconPickerToolbar toolbar;

  /**
   * The parameters must stay in the order ViewCourseBindingImpl supplies them: cover from slot 2,
   * collapsing toolbar 1, loading bar 6, button 7, purchase frame 5, list 4, toolbar 3.
   */
  public ViewCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DraweeView appBarCover, AspectRatioCollapsingToolbarLayout collapsingToolbar,
      ProgressBar pbLoading, Button purchaseButton, FrameLayout purchasePartial,
      RecyclerView rvTaskList, ChildIconPickerToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarCover = appBarCover;
    this.collapsingToolbar = collapsingToolbar;
    this.pbLoading = pbLoading;
    this.purchaseButton = purchaseButton;
    this.purchasePartial = purchasePartial;
    this.rvTaskList = rvTaskList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ViewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so its root has no layout params from a
    // parent until the caller adds it.
    return ViewDataBinding.<ViewCourseBinding>inflateInternal(inflater, R.layout.ac_view_course, null, false, component);
  }

  @NonNull
  public static ViewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root gets the parent's layout params but
    // the caller still has to add it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCourseBinding>inflateInternal(inflater, R.layout.ac_view_course, root, attachToRoot, component);
  }

  public static ViewCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from ac_view_course; the layout id lets the library
    // choose the matching binding class.
    return (ViewCourseBinding)bind(component, view, R.layout.ac_view_course);
  }
}
