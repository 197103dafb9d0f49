/*
 * Gives typed access to the two identified views of the time_picker_dialog layout: a title text
 * and a time picker. An instance comes either from inflating the layout through a static inflate
 * overload or from binding an existing root view. Each overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil's default component.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class TimePickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvTitle;

  public TimePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimePicker timePicker, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timePicker = timePicker;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must place
    // in a dialog or hierarchy itself.
    return ViewDataBinding.<TimePickerDialogBinding>inflateInternal(inflater, R.layout.time_picker_dialog, null, false, component);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies layout parameters; attachToRoot decides whether the root
    // is also added to it.
    return ViewDataBinding.<TimePickerDialogBinding>inflateInternal(inflater, R.layout.time_picker_dialog, root, attachToRoot, component);
  }

  public static TimePickerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePickerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a time_picker_dialog inflation, since the lookup is
    // keyed by that layout id.
    return (TimePickerDialogBinding)bind(component, view, R.layout.time_picker_dialog);
  }
}
