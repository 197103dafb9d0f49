/*
 * Declares the two view handles of the list_item_comics_task layout and the static ways to get a
 * binding. A binding can come from inflating the layout fresh or from wrapping a view that was
 * already inflated. Every path ends in ViewDataBinding.inflateInternal or bind with that one
 * layout. The overloads without a component pass DataBindingUtil's default component, and the
 * overloads that take one are marked deprecated.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class ComicsTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnTaskBegin;

  @NonNull
  public final TextView tvTaskEmoji;

  public ComicsTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnTaskBegin, TextView tvTaskEmoji) {
    // The base class stores the root and component before the final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTaskBegin = btnTaskBegin;
    this.tvTaskEmoji = tvTaskEmoji;
  }

  @NonNull
  public static ComicsTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComicsTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.<ComicsTaskItemBinding>inflateInternal(inflater, R.layout.list_item_comics_task, root, attachToRoot, component);
  }

  @NonNull
  public static ComicsTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComicsTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so the root's XML layout params are not resolved
    // against a container.
    return ViewDataBinding.<ComicsTaskItemBinding>inflateInternal(inflater, R.layout.list_item_comics_task, null, false, component);
  }

  public static ComicsTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComicsTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from list_item_comics_task.
    return (ComicsTaskItemBinding)bind(component, view, R.layout.list_item_comics_task);
  }
}
