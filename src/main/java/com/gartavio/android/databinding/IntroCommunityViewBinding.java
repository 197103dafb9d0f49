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
 * Binding for fr_intro_community, with the community image that starts invisible.
 */
public abstract class IntroCommunityViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1. Its starting visibility comes from the layout, not
   * from this class.
   */
  @NonNull
  public final ImageView ivCommunity;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public IntroCommunityViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCommunity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommunity = ivCommunity;
  }

  /**
   * Inflates fr_intro_community under root with the default component. attachToRoot true adds it
   * to root.
   */
  @NonNull
  public static IntroCommunityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit component variant; every inflate overload ends in inflateInternal.
   */
  @Deprecated
  @NonNull
  public static IntroCommunityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroCommunityViewBinding>inflateInternal(inflater, R.layout.fr_intro_community, root, attachToRoot, component);
  }

  @NonNull
  public static IntroCommunityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroCommunityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroCommunityViewBinding>inflateInternal(inflater, R.layout.fr_intro_community, null, false, component);
  }

  /**
   * Wraps an already inflated fr_intro_community view using the default component.
   */
  public static IntroCommunityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A view from another layout fails at this cast.
   */
  @Deprecated
  public static IntroCommunityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_intro_community.
    return (IntroCommunityViewBinding)bind(component, view, R.layout.fr_intro_community);
  }
}
