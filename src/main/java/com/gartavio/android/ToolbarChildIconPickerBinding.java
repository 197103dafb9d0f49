/*
 * Gives typed access to the views of the toolbar_child_icon_picker layout, an avatar image and a
 * title text, through the androidx data binding library. The static inflate overloads create the
 * layout and its binding together, while bind wraps a view already inflated from that layout. Each
 * overload without a component argument forwards DataBindingUtil's default component to its
 * deprecated counterpart. ToolbarChildIconPickerBindingImpl supplies the two view references to
 * the constructor, which stores them in final fields that callers read directly.
 */
package com.gartavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.view.drawee.RoundedDraweeView;

public abstract class ToolbarChildIconPickerBinding extends ViewDataBinding {
  @NonNull
  public final RoundedDraweeView toolbarChildAvatar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The parameter order must stay in step with the array slots that
   * ToolbarChildIconPickerBindingImpl passes: avatar from slot 2, title from slot 1.
   */
  public ToolbarChildIconPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDraweeView toolbarChildAvatar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarChildAvatar = toolbarChildAvatar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarChildIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarChildIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no layout params from a
    // parent until the caller adds it somewhere.
    return ViewDataBinding.<ToolbarChildIconPickerBinding>inflateInternal(inflater, R.layout.toolbar_child_icon_picker, null, false, component);
  }

  @NonNull
  public static ToolbarChildIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarChildIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarChildIconPickerBinding>inflateInternal(inflater, R.layout.toolbar_child_icon_picker, root, attachToRoot, component);
  }

  public static ToolbarChildIconPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarChildIconPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from toolbar_child_icon_picker; the layout id
    // tells the library which binding class to build.
    return (ToolbarChildIconPickerBinding)bind(component, view, R.layout.toolbar_child_icon_picker);
  }
}
