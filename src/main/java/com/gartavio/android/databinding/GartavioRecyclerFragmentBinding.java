/*
 * Exposes the fr_recycler_list_refresh layout as three final view fields: a FrameLayout, a
 * RecyclerView and a CustomSwipeRefreshLayout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the library
 * then builds the concrete subclass, which fills the fields.
 */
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
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;

public abstract class GartavioRecyclerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final CustomSwipeRefreshLayout srlRefresh;

  public GartavioRecyclerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flEmpty, RecyclerView rlList,
      CustomSwipeRefreshLayout srlRefresh) {
    // The base class keeps the root and the component, while the three views are stored here and
    // never reassigned because the fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.flEmpty = flEmpty;
    this.rlList = rlList;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static GartavioRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, and when attachToRoot is true the
    // view is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GartavioRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GartavioRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GartavioRecyclerFragmentBinding>inflateInternal(inflater, R.layout.fr_recycler_list_refresh, null, false, component);
  }

  @Deprecated
  @NonNull
  public static GartavioRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GartavioRecyclerFragmentBinding>inflateInternal(inflater, R.layout.fr_recycler_list_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static GartavioRecyclerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GartavioRecyclerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated instead of inflating a new one, and the layout id
    // tells the library which binding class to build.
    return (GartavioRecyclerFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fr_recycler_list_refresh);
  }
}
