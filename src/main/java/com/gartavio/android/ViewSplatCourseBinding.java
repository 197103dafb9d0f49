/*
 * Binds the ac_view_splat_course layout, whose three views are a task list, a toolbar and a plain
 * view used as a toolbar shadow, to final fields on one object. The inflate overloads build the
 * layout and the binding together, optionally under a parent, while bind wraps a view already
 * inflated from the same layout. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart, which does the actual work.
 */
package com.gartavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.view.toolbar.ChildIconPickerToolbar;

public abstract class ViewSplatCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final ChildIconPickerToolbar toolbar;

  @NonNull
  public final View toolbarShadow;

  /**
   * The parameter order must match ViewSplatCourseBindingImpl: list from slot 2, toolbar from slot
   * 1, shadow from slot 3.
   */
  public ViewSplatCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTaskList, ChildIconPickerToolbar toolbar, View toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTaskList = rvTaskList;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
  }

  @NonNull
  public static ViewSplatCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSplatCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the root carries no layout params from a
    // parent.
    return ViewDataBinding.<ViewSplatCourseBinding>inflateInternal(inflater, R.layout.ac_view_splat_course, null, false, component);
  }

  @NonNull
  public static ViewSplatCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSplatCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root during inflation; the binding still
    // refers to the inflated layout root.
    return ViewDataBinding.<ViewSplatCourseBinding>inflateInternal(inflater, R.layout.ac_view_splat_course, root, attachToRoot, component);
  }

  public static ViewSplatCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSplatCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from ac_view_splat_course.
    return (ViewSplatCourseBinding)bind(component, view, R.layout.ac_view_splat_course);
  }
}
