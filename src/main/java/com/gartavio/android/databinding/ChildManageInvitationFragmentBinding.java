/*
 * Exposes the eight views of the fr_wizard_manage_invite_code layout, from the action button to
 * the custom InviteCodeTextView, as typed final fields. It also provides static ways to create or
 * attach a binding for that layout. Each path ends in the library's bind or inflateInternal with
 * this layout id, and the library chooses the concrete subclass that resolves the fields.
 * Overloads without a component argument fetch DataBindingUtil's default component and pass it on,
 * so both styles of call yield the same kind of binding.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.InviteCodeTextView;

@SuppressWarnings("unused")
public abstract class ChildManageInvitationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Holds the layout's root view rather than a child; the subclass fills it from slot 0 of the
   * mapped array.
   */
  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final InviteCodeTextView tvInviteCode;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views already resolved by a subclass; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  public ChildManageInvitationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton actionButton, ImageView ivRefresh,
      LinearLayout llRootLayout, TextView tvDescription, InviteCodeTextView tvInviteCode,
      TextView tvSkip, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.ivRefresh = ivRefresh;
    this.llRootLayout = llRootLayout;
    this.tvDescription = tvDescription;
    this.tvInviteCode = tvInviteCode;
    this.tvSkip = tvSkip;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps an existing view tree with the default component instead of inflating a new one.
   */
  public static ChildManageInvitationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null and attachToRoot is false, root only supplies layout parameters and the
   * returned tree stays detached.
   */
  @NonNull
  public static ChildManageInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildManageInvitationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the library returning the binding registered for this layout id.
    return (ChildManageInvitationFragmentBinding)bind(component, view, R.layout.fr_wizard_manage_invite_code);
  }

  @Deprecated
  @NonNull
  public static ChildManageInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChildManageInvitationFragmentBinding)inflateInternal(inflater, R.layout.fr_wizard_manage_invite_code, root, attachToRoot, component);
  }

  /**
   * Shortcut that inflates detached, with no parent and the default component.
   */
  @NonNull
  public static ChildManageInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChildManageInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null root and false leaves the inflated tree without a parent or parent layout
    // parameters.
    return (ChildManageInvitationFragmentBinding)inflateInternal(inflater, R.layout.fr_wizard_manage_invite_code, null, false, component);
  }
}
