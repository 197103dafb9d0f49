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
 * Binding for the task_recycler_item_v1 row with icon, title, category and badge views.
 */
public abstract class TaskItemV1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMontessori;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final RoundedDraweeView ivTaskIcon;

  @NonNull
  public final View labelNew;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is assigned once; the subclass casts them from the mapped bindings array by slot.
   */
  public TaskItemV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMontessori, ImageView ivStar, RoundedDraweeView ivTaskIcon, View labelNew,
      TextView tvCategory, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMontessori = ivMontessori;
    this.ivStar = ivStar;
    this.ivTaskIcon = ivTaskIcon;
    this.labelNew = labelNew;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TaskItemV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component so any adapters registered globally apply to this row.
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
  public static TaskItemV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating with no parent means root layout params are ignored; prefer the overload with a
    // parent inside lists.
    return (TaskItemV1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.task_recycler_item_v1, null, false, bindingComponent);
  }

  @NonNull
  public static TaskItemV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a RecyclerView pass the parent and false, since the adapter attaches the view itself.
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
  public static TaskItemV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Cast is valid only because the library registers this class for task_recycler_item_v1.
    return (TaskItemV1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.task_recycler_item_v1, root, attachToRoot, bindingComponent);
  }

  public static TaskItemV1Binding bind(@NonNull View view) {
    // The view must be the root of a task_recycler_item_v1 layout, otherwise the cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   *
   * @deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static TaskItemV1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding type comes from the layout id, so only roots of this layout give this class.
    return (TaskItemV1Binding)bind(bindingComponent, view, R.layout.task_recycler_item_v1);
  }
}
