package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Binding for fr_intro_progress: the height and weight images drawn on the same spot.
 */
public abstract class IntroProgressFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. The layout places ivHeight and ivWeight on the same spot, so
   * their visibility decides which one shows.
   */
  @NonNull
  public final ImageView ivHeight;

  @NonNull
  public final ImageView ivWeight;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public IntroProgressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeight, ImageView ivWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeight = ivHeight;
    this.ivWeight = ivWeight;
  }

  /**
   * Inflates fr_intro_progress under root with the default component. attachToRoot true adds it to
   * root.
   */
  @NonNull
  public static IntroProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit component variant; every inflate overload ends in inflateInternal.
   */
  @Deprecated
  @NonNull
  public static IntroProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroProgressFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_progress, root, attachToRoot, component);
  }

  @NonNull
  public static IntroProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroProgressFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_progress, null, false, component);
  }

  /**
   * Wraps an already inflated fr_intro_progress view using the default component.
   */
  public static IntroProgressFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A view from another layout fails at this cast, not on first field use.
   */
  @Deprecated
  public static IntroProgressFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_intro_progress.
    return (IntroProgressFragmentBinding)bind(component, view, R.layout.fr_intro_progress);
  }
}
