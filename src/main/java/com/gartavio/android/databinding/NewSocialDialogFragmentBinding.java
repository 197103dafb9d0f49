/*
 * Exposes the seven views of layout fr_new_social as final typed fields, and provides static ways
 * to get a binding for that layout, either by binding a view that is already inflated or by
 * inflating the layout. Overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. Those overloads call the ViewDataBinding helpers with
 * R.layout.fr_new_social and cast the result to this type.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Declares the fields but finds no views itself; whoever calls the constructor must pass views
 * that are already resolved from the layout.
 */
public abstract class NewSocialDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreate;

  @NonNull
  public final RoundedDraweeView ivAvatarBorder;

  @NonNull
  public final RoundedDraweeView rivAvatar;

  @NonNull
  public final DraweeView rivSocial;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNewSocial;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameters arrive in name order, not layout order, so a caller must match each view to its
   * parameter by name. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public NewSocialDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreate, RoundedDraweeView ivAvatarBorder, RoundedDraweeView rivAvatar,
      DraweeView rivSocial, Toolbar toolbar, TextView tvNewSocial, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.ivAvatarBorder = ivAvatarBorder;
    this.rivAvatar = rivAvatar;
    this.rivSocial = rivSocial;
    this.toolbar = toolbar;
    this.tvNewSocial = tvNewSocial;
    this.tvUsername = tvUsername;
  }

  public static NewSocialDialogFragmentBinding bind(@NonNull View view) {
    // The view should be the root of an fr_new_social layout; the cast in the overload below
    // relies on the base helper returning a binding of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewSocialDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewSocialDialogFragmentBinding)bind(component, view, R.layout.fr_new_social);
  }

  @NonNull
  public static NewSocialDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate, which inflates with no parent and attachToRoot false,
    // so the caller must still add the returned root to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewSocialDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSocialDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here or in the one below. With attachToRoot true and a non-null
    // root, the inflated view is added to root.
    return (NewSocialDialogFragmentBinding)inflateInternal(inflater, R.layout.fr_new_social, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewSocialDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NewSocialDialogFragmentBinding)inflateInternal(inflater, R.layout.fr_new_social, null, false, component);
  }
}
