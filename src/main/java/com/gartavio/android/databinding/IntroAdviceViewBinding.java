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
 * Binding for fr_intro_advice, with the animated phone image.
 */
public abstract class IntroAdviceViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1 of the bindings array.
   */
  @NonNull
  public final ImageView ivPhone;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public IntroAdviceViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhone = ivPhone;
  }

  /**
   * Inflates fr_intro_advice under root with the default component. attachToRoot true also adds it
   * to root.
   */
  @NonNull
  public static IntroAdviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component path; all inflate overloads end in inflateInternal.
   */
  @Deprecated
  @NonNull
  public static IntroAdviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroAdviceViewBinding>inflateInternal(inflater, R.layout.fr_intro_advice, root, attachToRoot, component);
  }

  @NonNull
  public static IntroAdviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroAdviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroAdviceViewBinding>inflateInternal(inflater, R.layout.fr_intro_advice, null, false, component);
  }

  /**
   * Wraps an already inflated fr_intro_advice view with the default component.
   */
  public static IntroAdviceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Any other layout's view fails at the cast here.
   */
  @Deprecated
  public static IntroAdviceViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_intro_advice.
    return (IntroAdviceViewBinding)bind(component, view, R.layout.fr_intro_advice);
  }
}
