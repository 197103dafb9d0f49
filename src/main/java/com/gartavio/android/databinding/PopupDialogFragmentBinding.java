package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Binding for dialog_popup: rootLayout is the full-screen layout root (the dimmed area outside
 * the pop-up) and flContainer is the inner pop-up frame that receives the content view.
 */
public abstract class PopupDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public PopupDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, FrameLayout rootLayout) {
    // _localFieldCount is the number of observable fields watched; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.rootLayout = rootLayout;
  }

  /**
   * The parent only supplies layout params for the root. With attachToRoot false the view comes
   * back unattached, which is what a fragment's onCreateView has to return.
   */
  @NonNull
  public static PopupDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding registered for R.layout.dialog_popup, which is the Impl.
    return ViewDataBinding.<PopupDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_popup, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_popup, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_popup; the binding is located through the tag
   * the Impl sets on that root.
   */
  public static PopupDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_popup.
    return (PopupDialogFragmentBinding)bind(component, view, R.layout.dialog_popup);
  }
}
