/*
 * Declares the typed view handles for the dialog_new_badge layout and the static entry points that
 * create them. Every inflate overload ends in inflateInternal with R.layout.dialog_new_badge, and
 * every bind overload ends in the library's bind for the same layout. Either path makes the data
 * binding library build the concrete subclass, whose constructor hands the five resolved views to
 * the constructor here. The shorter overloads fill in DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;

/**
 * Binding for dialog_new_badge: close icon, badge picture, title, text and the share button.
 */
public abstract class NewBadgeDialogBinding extends ViewDataBinding {
  /**
   * All five view fields are final and set once by the constructor, and nothing in this class
   * reassigns or clears them.
   */
  @NonNull
  public final Button btnShare;

  @NonNull
  public final DraweeView ivBadgeCover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBadgeText;

  @NonNull
  public final TextView tvBadgeTitle;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public NewBadgeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnShare, DraweeView ivBadgeCover, ImageView ivClose, TextView tvBadgeText, TextView tvBadgeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.ivBadgeCover = ivBadgeCover;
    this.ivClose = ivClose;
    this.tvBadgeText = tvBadgeText;
    this.tvBadgeTitle = tvBadgeTitle;
  }

  @NonNull
  public static NewBadgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewBadgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root at once; with
    // false, root only supplies layout params and the caller attaches getRoot() later.
    return ViewDataBinding.<NewBadgeDialogBinding>inflateInternal(inflater, R.layout.dialog_new_badge, root, attachToRoot, component);
  }

  @NonNull
  public static NewBadgeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewBadgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the tree is never attached here, so the caller
    // must add binding.getRoot() to a window or parent itself.
    return ViewDataBinding.<NewBadgeDialogBinding>inflateInternal(inflater, R.layout.dialog_new_badge, null, false, component);
  }

  public static NewBadgeDialogBinding bind(@NonNull View view) {
    // The default component is null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewBadgeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_new_badge.
    return (NewBadgeDialogBinding)bind(component, view, R.layout.dialog_new_badge);
  }
}
