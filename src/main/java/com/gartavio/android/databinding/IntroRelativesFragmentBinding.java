/*
 * Declares the typed view handles for fr_intro_relatives and the static entry points that produce
 * them. Every inflate overload ends in inflateInternal with this layout id. The overloads without
 * a component argument fill in DataBindingUtil's default component. bind wraps a view that was
 * already inflated from the same layout. The constructor only stores the three ImageViews that a
 * concrete subclass has already located.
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

/**
 * Binding for fr_intro_relatives: grandparents, the paper plane and its path.
 */
public abstract class IntroRelativesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGrandparents;

  @NonNull
  public final ImageView ivPaperPlane;

  @NonNull
  public final ImageView ivPath;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public IntroRelativesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGrandparents, ImageView ivPaperPlane, ImageView ivPath) {
    // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrandparents = ivGrandparents;
    this.ivPaperPlane = ivPaperPlane;
    this.ivPath = ivPath;
  }

  @NonNull
  public static IntroRelativesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is still used to build the layout params from the XML, but
    // adding the view is left to the caller, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroRelativesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated root. The view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<IntroRelativesFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_relatives, root, attachToRoot, component);
  }

  @NonNull
  public static IntroRelativesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroRelativesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach flag are fixed to null and false, so the returned root is detached and the
    // caller must add it.
    return ViewDataBinding.<IntroRelativesFragmentBinding>inflateInternal(inflater, R.layout.fr_intro_relatives, null, false, component);
  }

  public static IntroRelativesFragmentBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroRelativesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_intro_relatives.
    return (IntroRelativesFragmentBinding)bind(component, view, R.layout.fr_intro_relatives);
  }
}
