/*
 * Gives typed access to the views of the R.layout.dialog_socials_confirm_email layout. That layout
 * has an email field with a confirm button, a close button, three rows each pairing an image
 * button with an image, and a progress bar. The constructor receives the views already located by
 * the subclass and stores each in a final field. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads attach to an
 * existing tree. Overloads without a component argument pass DataBindingUtil.getDefaultComponent
 * to the deprecated overloads that take one.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class SocialConfirmEmailDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirmEmail;

  @NonNull
  public final AppCompatImageButton btnSocialFacebook;

  @NonNull
  public final AppCompatImageButton btnSocialFirebase;

  @NonNull
  public final AppCompatImageButton btnSocialVk;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivSocialFacebook;

  @NonNull
  public final ImageView ivSocialFirebase;

  @NonNull
  public final ImageView ivSocialVk;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final RelativeLayout llFacebook;

  @NonNull
  public final RelativeLayout llFirebase;

  @NonNull
  public final RelativeLayout llVkontakte;

  @NonNull
  public final ProgressBar pbConfirmation;

  /**
   * The root view of the layout itself, which the subclass fills from slot 0 of the mapped array
   * rather than from a child id.
   */
  @NonNull
  public final RelativeLayout rootLayoutDialog;

  @NonNull
  public final TextView tvConfirmationTitle;

  @NonNull
  public final TextView tvLinkSocialsInfo;

  /**
   * The parameters run in name order, so a caller passing views by position must match this order,
   * not the order of views in the layout.
   */
  public SocialConfirmEmailDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnConfirmEmail,
      AppCompatImageButton btnSocialFacebook, AppCompatImageButton btnSocialFirebase,
      AppCompatImageButton btnSocialVk, AppCompatEditText edtEmail, ImageButton ibClose,
      ImageView ivSocialFacebook, ImageView ivSocialFirebase, ImageView ivSocialVk,
      LinearLayout llDialog, RelativeLayout llFacebook, RelativeLayout llFirebase,
      RelativeLayout llVkontakte, ProgressBar pbConfirmation, RelativeLayout rootLayoutDialog,
      TextView tvConfirmationTitle, TextView tvLinkSocialsInfo) {
    // _localFieldCount sizes ViewDataBinding's listener slots for observable fields; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmEmail = btnConfirmEmail;
    this.btnSocialFacebook = btnSocialFacebook;
    this.btnSocialFirebase = btnSocialFirebase;
    this.btnSocialVk = btnSocialVk;
    this.edtEmail = edtEmail;
    this.ibClose = ibClose;
    this.ivSocialFacebook = ivSocialFacebook;
    this.ivSocialFirebase = ivSocialFirebase;
    this.ivSocialVk = ivSocialVk;
    this.llDialog = llDialog;
    this.llFacebook = llFacebook;
    this.llFirebase = llFirebase;
    this.llVkontakte = llVkontakte;
    this.pbConfirmation = pbConfirmation;
    this.rootLayoutDialog = rootLayoutDialog;
    this.tvConfirmationTitle = tvConfirmationTitle;
    this.tvLinkSocialsInfo = tvLinkSocialsInfo;
  }

  @NonNull
  public static SocialConfirmEmailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialConfirmEmailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Because the parent argument is null, the root's layout_ attributes from the XML have no
    // parent to turn them into layout parameters.
    return ViewDataBinding.<SocialConfirmEmailDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_socials_confirm_email, null, false, bindingComponent);
  }

  @NonNull
  public static SocialConfirmEmailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialConfirmEmailDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SocialConfirmEmailDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_socials_confirm_email, root, attachToRoot, bindingComponent);
  }

  /**
   * Attaches to a tree that is already inflated, using the default component, which is null unless
   * one was registered.
   */
  public static SocialConfirmEmailDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialConfirmEmailDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed, so the result is cast to this type. The view passed in should come
    // from that layout.
    return (SocialConfirmEmailDialogFragmentBinding)bind(bindingComponent, view, R.layout.dialog_socials_confirm_email);
  }
}
