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
 * Binding for fr_intro_task: the static and jumping boy, his shadow and the star.
 */
public abstract class IntroTasksFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBoyJump;

  @NonNull
  public final ImageView ivBoyStatic;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivStar;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public IntroTasksFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBoyJump, ImageView ivBoyStatic, ImageView ivShadow, ImageView ivStar) {
    // The Impl passes 0 for _localFieldCount because nothing in the layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is final and assigned only here, from the slots the Impl casts.
    this.ivBoyJump = ivBoyJump;
    this.ivBoyStatic = ivBoyStatic;
    this.ivShadow = ivShadow;
    this.ivStar = ivStar;
  }

  @NonNull
  public static IntroTasksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroTasksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for the layout params of the inflated root.
    return ViewDataBinding.<IntroTasksFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_task, root, attachToRoot, component);
  }

  @NonNull
  public static IntroTasksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroTasksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroTasksFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_task, null, false, component);
  }

  /**
   * Uses the default component. The view must be the root of a fr_intro_task layout, as the
   * overload below notes.
   */
  public static IntroTasksFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroTasksFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_intro_task.
    return (IntroTasksFragmentBinding)bind(component, view, R.layout.fr_intro_task);
  }
}
