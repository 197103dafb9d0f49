/*
 * Gives typed access to the nine identified views of the fr_timeline layout. These are a
 * child-picker toolbar, a swipe-to-refresh container, a list with its empty view, and a floating
 * action menu with four action buttons for new statuses. An instance comes either from inflating
 * fr_timeline through a static inflate overload or from binding a view already inflated from it.
 * Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. The fields are final and hold the same views for the life
 * of the binding.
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

import com.github.clans.fab.FloatingActionButton;
import com.gartavio.android.R;
import com.gartavio.android.view.EmptyView;
import com.gartavio.android.view.custom.CustomFloatingActionMenu;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;
import com.gartavio.android.view.toolbar.ChildPickerToolbar;

public abstract class TimelineFragmentBinding extends ViewDataBinding {
  /**
   * Held as EmptyView; the layout's view for this slot must be of that type or the cast in the
   * subclass constructor fails.
   */
  @NonNull
  public final EmptyView empty;

  @NonNull
  public final FloatingActionButton fabStatusGrowth;

  @NonNull
  public final FloatingActionButton fabStatusPhoto;

  @NonNull
  public final FloatingActionButton fabStatusPost;

  @NonNull
  public final FloatingActionButton fabStatusWeight;

  /**
   * Its id is the platform list id rather than an app id.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final CustomFloatingActionMenu menuNewStatus;

  @NonNull
  public final CustomSwipeRefreshLayout srlRefresh;

  @NonNull
  public final ChildPickerToolbar toolbar;

  /**
   * Parameters are ordered alphabetically by field name; the subclass must pass each view in this
   * exact order, because several share the FloatingActionButton type and a swap would not be
   * caught at compile time.
   */
  public TimelineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView empty, FloatingActionButton fabStatusGrowth, FloatingActionButton fabStatusPhoto,
      FloatingActionButton fabStatusPost, FloatingActionButton fabStatusWeight, ListView list,
      CustomFloatingActionMenu menuNewStatus, CustomSwipeRefreshLayout srlRefresh,
      ChildPickerToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.fabStatusGrowth = fabStatusGrowth;
    this.fabStatusPhoto = fabStatusPhoto;
    this.fabStatusPost = fabStatusPost;
    this.fabStatusWeight = fabStatusWeight;
    this.list = list;
    this.menuNewStatus = menuNewStatus;
    this.srlRefresh = srlRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root the caller must add to a
    // hierarchy.
    return ViewDataBinding.<TimelineFragmentBinding>inflateInternal(inflater, R.layout.fr_timeline, null, false, component);
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, its layout parameters are applied; attachToRoot decides whether the root is
    // also added to it.
    return ViewDataBinding.<TimelineFragmentBinding>inflateInternal(inflater, R.layout.fr_timeline, root, attachToRoot, component);
  }

  public static TimelineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an fr_timeline inflation, since the lookup uses
    // that layout id.
    return (TimelineFragmentBinding)bind(component, view, R.layout.fr_timeline);
  }
}
