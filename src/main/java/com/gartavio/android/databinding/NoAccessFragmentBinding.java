/*
 * Exposes the two views of layout fr_no_access, the background RelativeLayout and the ivKids
 * image, as typed fields. It also provides static bind and inflate entry points for that layout.
 * Overloads without a component use DataBindingUtil's default component. The component overloads
 * pass R.layout.fr_no_access to the ViewDataBinding helpers and cast the result.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Holds the view references only; a subclass resolves them and passes them in.
 */
public abstract class NoAccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKids;

  @NonNull
  public final RelativeLayout relBackground;

  /**
   * relBackground comes second here, though the concrete subclass reads it from slot 0 as the
   * layout's root.
   */
  public NoAccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKids, RelativeLayout relBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKids = ivKids;
    this.relBackground = relBackground;
  }

  public static NoAccessFragmentBinding bind(@NonNull View view) {
    // Works only when the view was inflated from fr_no_access, since the cast below expects this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoAccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoAccessFragmentBinding)bind(component, view, R.layout.fr_no_access);
  }

  @NonNull
  public static NoAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The real inflation for the parent-aware overloads. With attachToRoot true and a non-null
    // root, the view is added to root.
    return (NoAccessFragmentBinding)inflateInternal(inflater, R.layout.fr_no_access, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and no attaching.
    return (NoAccessFragmentBinding)inflateInternal(inflater, R.layout.fr_no_access, null, false, component);
  }
}
