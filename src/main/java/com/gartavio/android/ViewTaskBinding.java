/*
 * Binds the ac_view_task layout's ten views to final public fields: an app bar, a scroll view with
 * its container, a list of accepted reports with its heading, a tag view, a spacer, and a bottom
 * action row with two buttons. inflate creates the layout and the binding together, and bind wraps
 * a view already inflated from ac_view_task. Each overload without a component argument forwards
 * DataBindingUtil's default component to its deprecated counterpart. Fields are assigned once in
 * the constructor from references that ViewTaskBindingImpl supplies, so they never change after
 * construction.
 */
package com.gartavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;
import com.gartavio.android.view.task.TaskAppBarLayout;
import com.gartavio.android.view.task.TaskContainersLayout;

public abstract class ViewTaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final Button btnDontLike;

  @NonNull
  public final Button btnWeDidIt;

  @NonNull
  public final TaskContainersLayout containerRoot;

  @NonNull
  public final RecyclerView rvAcceptedReports;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceActionPanelEmu;

  @NonNull
  public final HashtagView tagContainer;

  @NonNull
  public final TaskAppBarLayout taskAppBar;

  @NonNull
  public final TextView tvAcceptedReports;

  /**
   * ViewTaskBindingImpl passes slots in this order: action row 8, buttons 9 and 10, container 3,
   * reports list 5, scroll view 2, spacer 7, tags 6, app bar 1, heading 4. The parameter list and
   * that call must change together.
   */
  public ViewTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomActionLayout, Button btnDontLike, Button btnWeDidIt,
      TaskContainersLayout containerRoot, RecyclerView rvAcceptedReports, NestedScrollView scrollView,
      Space spaceActionPanelEmu, HashtagView tagContainer, TaskAppBarLayout taskAppBar,
      TextView tvAcceptedReports) {
    // The parent keeps the component, the root view and the count of observed fields that the
    // binding reports.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActionLayout = bottomActionLayout;
    this.btnDontLike = btnDontLike;
    this.btnWeDidIt = btnWeDidIt;
    this.containerRoot = containerRoot;
    this.rvAcceptedReports = rvAcceptedReports;
    this.scrollView = scrollView;
    this.spaceActionPanelEmu = spaceActionPanelEmu;
    this.tagContainer = tagContainer;
    this.taskAppBar = taskAppBar;
    this.tvAcceptedReports = tvAcceptedReports;
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached and without layout params
    // from a parent.
    return ViewDataBinding.<ViewTaskBinding>inflateInternal(inflater, R.layout.ac_view_task, null, false, component);
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when a parent is at hand: with attachToRoot false the root still gets the
    // parent's layout params but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects ac_view_task, and the library builds the binding class registered for
    // that layout.
    return ViewDataBinding.<ViewTaskBinding>inflateInternal(inflater, R.layout.ac_view_task, root, attachToRoot, component);
  }

  public static ViewTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from ac_view_task; the layout id tells the library
    // which binding class to create.
    return (ViewTaskBinding)bind(component, view, R.layout.ac_view_task);
  }
}
