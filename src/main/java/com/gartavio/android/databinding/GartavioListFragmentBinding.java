/*
 * Typed access to the views of the fr_list_refresh layout: an EmptyView, a ListView and a
 * CustomSwipeRefreshLayout, held in final fields that the constructor sets once. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.fr_list_refresh. Each uses the default
 * DataBindingComponent unless one is passed, and the library then builds the concrete subclass
 * that finds the views.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.EmptyView;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;

public abstract class GartavioListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final CustomSwipeRefreshLayout srlRefresh;

  /**
   * The views arrive already found by the subclass, and _localFieldCount tells the base class how
   * many observable fields to track.
   */
  public GartavioListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView empty, ListView list, CustomSwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.list = list;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static GartavioListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GartavioListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GartavioListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns the root detached, so its
    // layout_ attributes get no parent params until the caller adds it.
    return ViewDataBinding.<GartavioListFragmentBinding>inflateInternal(inflater, R.layout.fr_list_refresh, null, false, component);
  }

  @Deprecated
  @NonNull
  public static GartavioListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GartavioListFragmentBinding>inflateInternal(inflater, R.layout.fr_list_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static GartavioListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GartavioListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here picks which binding the library builds for the view, and the cast
    // narrows the result to this type.
    return (GartavioListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fr_list_refresh);
  }
}
