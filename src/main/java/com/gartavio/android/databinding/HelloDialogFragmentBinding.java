package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Binding for fr_hello_dialog: the last user's avatar with its social badge, the name and the two
 * buttons; btnContinue and btnContinue2 come from the ids btn_continue and btn_continue2.
 */
public abstract class HelloDialogFragmentBinding extends ViewDataBinding {
  /**
   * Final fields set once in the constructor. The Impl fills them from slots 5, 6, 1, 2, 3 and 4,
   * in that order.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnContinue2;

  @NonNull
  public final RoundedDraweeView ivAvatarBorder;

  @NonNull
  public final RoundedDraweeView rivAvatar;

  @NonNull
  public final RoundedDraweeView rivSocial;

  @NonNull
  public final TextView tvUsername;

  /**
   * View parameters follow the alphabetical field order; the Impl casts its bindings slots to
   * match this list.
   */
  public HelloDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnContinue, Button btnContinue2, RoundedDraweeView ivAvatarBorder, RoundedDraweeView rivAvatar, RoundedDraweeView rivSocial, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnContinue2 = btnContinue2;
    this.ivAvatarBorder = ivAvatarBorder;
    this.rivAvatar = rivAvatar;
    this.rivSocial = rivSocial;
    this.tvUsername = tvUsername;
  }

  /**
   * Inflates under root with the default binding component. With attachToRoot true the view is
   * also added to root.
   */
  @NonNull
  public static HelloDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; each inflate overload ends in inflateInternal with
   * fr_hello_dialog.
   */
  @Deprecated
  @NonNull
  public static HelloDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelloDialogFragmentBinding>inflateInternal(inflater, R.layout.fr_hello_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HelloDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root layout params from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelloDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HelloDialogFragmentBinding>inflateInternal(inflater, R.layout.fr_hello_dialog, null, false, component);
  }

  /**
   * Wraps an existing fr_hello_dialog view, such as the one a dialog fragment inflated, using the
   * default component.
   */
  public static HelloDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A view from another layout fails at the cast, not on first field use.
   */
  @Deprecated
  public static HelloDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fr_hello_dialog.
    return (HelloDialogFragmentBinding)bind(component, view, R.layout.fr_hello_dialog);
  }
}
