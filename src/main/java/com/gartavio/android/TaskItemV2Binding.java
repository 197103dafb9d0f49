package com.gartavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Binding for task_recycler_item_v2, a smaller row without category or badge icon views.
 */
public abstract class TaskItemV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final RoundedDraweeView ivTaskIcon;

  @NonNull
  public final View labelNew;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are assigned once; the subclass picks them by slot from the mapped array.
   */
  public TaskItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStar, RoundedDraweeView ivTaskIcon, View labelNew, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStar = ivStar;
    this.ivTaskIcon = ivTaskIcon;
    this.labelNew = labelNew;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TaskItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component so global adapters also apply to this row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static TaskItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent given, so root layout params from the XML are dropped.
    return (TaskItemV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.task_recycler_item_v2, null, false, bindingComponent);
  }

  @NonNull
  public static TaskItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the parent with false when the adapter attaches the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static TaskItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Cast holds because this class is registered for task_recycler_item_v2.
    return (TaskItemV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.task_recycler_item_v2, root, attachToRoot, bindingComponent);
  }

  public static TaskItemV2Binding bind(@NonNull View view) {
    // Only a root of task_recycler_item_v2 returns this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   *
   * @deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static TaskItemV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id decides the binding class, so other roots do not cast to this one.
    return (TaskItemV2Binding)bind(bindingComponent, view, R.layout.task_recycler_item_v2);
  }
}
