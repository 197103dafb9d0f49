/*
 * Gives typed access to the four identified views of the fr_task_stack layout: a toolbar, a
 * child-picker toolbar, a tab bar and a frame container. Callers get an instance in one of two
 * ways: they inflate the layout through one of the static inflate overloads, or they wrap an
 * already inflated view with bind. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component. The view references are set once in
 * the constructor and are final afterwards.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.gartavio.android.R;
import com.gartavio.android.view.toolbar.ChildPickerToolbar;

public abstract class TaskStackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ChildPickerToolbar childToolbar;

  @NonNull
  public final FrameLayout flTaskStackContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  public TaskStackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildPickerToolbar childToolbar, FrameLayout flTaskStackContainer, TabLayout tabLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childToolbar = childToolbar;
    this.flTaskStackContainer = flTaskStackContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TaskStackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout on its own, so the caller must add
    // the returned root view to a hierarchy.
    return ViewDataBinding.<TaskStackFragmentBinding>inflateInternal(inflater, R.layout.fr_task_stack, null, false, component);
  }

  @NonNull
  public static TaskStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the parent supplies layout parameters; attachToRoot decides whether the new
    // root is also added to it.
    return ViewDataBinding.<TaskStackFragmentBinding>inflateInternal(inflater, R.layout.fr_task_stack, root, attachToRoot, component);
  }

  public static TaskStackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskStackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind resolves a binding for the fr_task_stack layout id; the cast assumes the
    // view is the root of an fr_task_stack inflation.
    return (TaskStackFragmentBinding)bind(component, view, R.layout.fr_task_stack);
  }
}
