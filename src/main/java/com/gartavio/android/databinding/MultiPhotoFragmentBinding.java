package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Binding for fr_gold_slider_multi_photo, a static Gold slide; no view has an id, so there are no
 * view fields.
 */
public abstract class MultiPhotoFragmentBinding extends ViewDataBinding {
  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public MultiPhotoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The binding knows only the root. The Impl passes 0 for _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MultiPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated root.
    return ViewDataBinding.<MultiPhotoFragmentBinding>inflateInternal(inflater, R.layout.fr_gold_slider_multi_photo, root, attachToRoot, component);
  }

  @NonNull
  public static MultiPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MultiPhotoFragmentBinding>inflateInternal(inflater, R.layout.fr_gold_slider_multi_photo, null, false, component);
  }

  public static MultiPhotoFragmentBinding bind(@NonNull View view) {
    // Binds an existing view with the default component. The cast below requires a
    // fr_gold_slider_multi_photo root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiPhotoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_gold_slider_multi_photo.
    return (MultiPhotoFragmentBinding)bind(component, view, R.layout.fr_gold_slider_multi_photo);
  }
}
