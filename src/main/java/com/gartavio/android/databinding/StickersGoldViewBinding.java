/*
 * Gives typed access to seven ImageViews in the view_gold_slider_stickers layout, named by row and
 * position. The static bind and inflate overloads pass that layout id to ViewDataBinding and cast
 * the result, so every instance has its image fields set once by the constructor. No binding
 * variables are declared, so the views are the only state.
 */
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

public abstract class StickersGoldViewBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor; the names are fixed by the ids the
   * subclass maps, not by their order in the layout.
   */
  @NonNull
  public final ImageView ivBottom1;

  @NonNull
  public final ImageView ivBottom3;

  @NonNull
  public final ImageView ivMiddle1;

  @NonNull
  public final ImageView ivMiddle2;

  @NonNull
  public final ImageView ivMiddle3;

  @NonNull
  public final ImageView ivTop1;

  @NonNull
  public final ImageView ivTop2;

  /**
   * Takes views the subclass has already located; _localFieldCount is 0 from the shown subclass,
   * so nothing is observed.
   */
  public StickersGoldViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottom1, ImageView ivBottom3, ImageView ivMiddle1, ImageView ivMiddle2,
      ImageView ivMiddle3, ImageView ivTop1, ImageView ivTop2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottom1 = ivBottom1;
    this.ivBottom3 = ivBottom3;
    this.ivMiddle1 = ivMiddle1;
    this.ivMiddle2 = ivMiddle2;
    this.ivMiddle3 = ivMiddle3;
    this.ivTop1 = ivTop1;
    this.ivTop2 = ivTop2;
  }

  /**
   * Uses the default DataBindingComponent, which is null unless one was set on DataBindingUtil.
   */
  public static StickersGoldViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StickersGoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller must add the returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickersGoldViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from view_gold_slider_stickers.
    return (StickersGoldViewBinding)bind(component, view, R.layout.view_gold_slider_stickers);
  }

  @Deprecated
  @NonNull
  public static StickersGoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload does the inflating; the shorter ones only fill in defaults.
    return (StickersGoldViewBinding)inflateInternal(inflater, R.layout.view_gold_slider_stickers, root, attachToRoot, component);
  }

  @NonNull
  public static StickersGoldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StickersGoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree.
    return (StickersGoldViewBinding)inflateInternal(inflater, R.layout.view_gold_slider_stickers, null, false, component);
  }
}
