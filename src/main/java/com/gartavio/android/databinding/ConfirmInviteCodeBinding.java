/*
 * Declares thirteen typed view handles for the ac_confirm_invite_code layout, including the two
 * action buttons, a spinner, a toolbar, image views and error and content containers. It also
 * supplies static entry points that inflate the layout or wrap an existing view. The shorter
 * overloads add DataBindingUtil's default component and delegate to the overloads marked
 * deprecated. Those overloads call ViewDataBinding.inflateInternal or bind with the same layout.
 * The constructor only stores the views it receives.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public abstract class ConfirmInviteCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnIgnore;

  /**
   * contentLayout and errorLayout are distinct containers, held as a LinearLayout and a
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final CardView invitationCardView;

  /**
   * ivBackground and rivAvatar are of the types RoundedCornerDraweeView and RoundedDraweeView,
   * which are distinct classes.
   */
  @NonNull
  public final RoundedCornerDraweeView ivBackground;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final RoundedDraweeView rivAvatar;

  @NonNull
  public final AppCompatSpinner spKinship;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvHintRelationship;

  @NonNull
  public final TextView tvUserName;

  /**
   * The thirteen view parameters come in the alphabetical order of the field names, from btnAccept
   * to tvUserName. A subclass must pass them in that order and not in slot order.
   */
  public ConfirmInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept, Button btnIgnore, LinearLayout contentLayout, FrameLayout errorLayout,
      CardView invitationCardView, RoundedCornerDraweeView ivBackground,
      ProgressWheel progressWheel, RoundedDraweeView rivAvatar, AppCompatSpinner spKinship,
      Toolbar toolbar, TextView tvErrorTitle, TextView tvHintRelationship, TextView tvUserName) {
    // The base class takes the root and component first, and the final view fields are then
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnIgnore = btnIgnore;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.invitationCardView = invitationCardView;
    this.ivBackground = ivBackground;
    this.progressWheel = progressWheel;
    this.rivAvatar = rivAvatar;
    this.spKinship = spKinship;
    this.toolbar = toolbar;
    this.tvErrorTitle = tvErrorTitle;
    this.tvHintRelationship = tvHintRelationship;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ConfirmInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component. Most callers use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root, and with false root only supplies
    // layout params.
    return ViewDataBinding.<ConfirmInviteCodeBinding>inflateInternal(inflater, R.layout.ac_confirm_invite_code, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's XML layout params are not applied against a container.
    return ViewDataBinding.<ConfirmInviteCodeBinding>inflateInternal(inflater, R.layout.ac_confirm_invite_code, null, false, component);
  }

  public static ConfirmInviteCodeBinding bind(@NonNull View view) {
    // This wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means the view must come from ac_confirm_invite_code.
    return (ConfirmInviteCodeBinding)bind(component, view, R.layout.ac_confirm_invite_code);
  }
}
