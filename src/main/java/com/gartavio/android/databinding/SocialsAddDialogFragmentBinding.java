/*
 * Gives typed access to the views of the dialog_socials_add_socials layout: a header with a close
 * button and an info text, three RelativeLayout rows that each hold an AppCompatImageButton and an
 * ImageView, and a ProgressBar. Every static bind and inflate overload ends up in ViewDataBinding
 * with that layout id and casts the result to this type, so callers get an object whose view
 * fields are already set. No binding variables are declared, so the view fields are the only state
 * the class exposes.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class SocialsAddDialogFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is public and final and is set once in the constructor, so callers can keep
   * the reference for as long as the binding lives.
   */
  @NonNull
  public final AppCompatImageButton btnSocialFacebook;

  @NonNull
  public final AppCompatImageButton btnSocialFirebase;

  @NonNull
  public final AppCompatImageButton btnSocialVk;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivSocialFacebook;

  @NonNull
  public final ImageView ivSocialFirebase;

  @NonNull
  public final ImageView ivSocialVk;

  @NonNull
  public final RelativeLayout llFacebook;

  @NonNull
  public final RelativeLayout llFirebase;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final LinearLayout llSocialButtons;

  @NonNull
  public final RelativeLayout llVkontakte;

  @NonNull
  public final ProgressBar progressWheel;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Unlike the other fields, this holds the layout's root view itself rather than a child found by
   * id.
   */
  @NonNull
  public final RelativeLayout rootLayoutDialog;

  @NonNull
  public final TextView tvLinkSocialsInfo;

  /**
   * Takes views the subclass has already located; _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the shown subclass passes 0.
   */
  public SocialsAddDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnSocialFacebook, AppCompatImageButton btnSocialFirebase,
      AppCompatImageButton btnSocialVk, ImageButton ibClose, ImageView ivSocialFacebook,
      ImageView ivSocialFirebase, ImageView ivSocialVk, RelativeLayout llFacebook,
      RelativeLayout llFirebase, LinearLayout llRootView, LinearLayout llSocialButtons,
      RelativeLayout llVkontakte, ProgressBar progressWheel, RelativeLayout rlHeader,
      RelativeLayout rootLayoutDialog, TextView tvLinkSocialsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSocialFacebook = btnSocialFacebook;
    this.btnSocialFirebase = btnSocialFirebase;
    this.btnSocialVk = btnSocialVk;
    this.ibClose = ibClose;
    this.ivSocialFacebook = ivSocialFacebook;
    this.ivSocialFirebase = ivSocialFirebase;
    this.ivSocialVk = ivSocialVk;
    this.llFacebook = llFacebook;
    this.llFirebase = llFirebase;
    this.llRootView = llRootView;
    this.llSocialButtons = llSocialButtons;
    this.llVkontakte = llVkontakte;
    this.progressWheel = progressWheel;
    this.rlHeader = rlHeader;
    this.rootLayoutDialog = rootLayoutDialog;
    this.tvLinkSocialsInfo = tvLinkSocialsInfo;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was set.
   */
  public static SocialsAddDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SocialsAddDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialsAddDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view tree to this layout id; the cast relies on the library
    // returning a binding built for dialog_socials_add_socials.
    return (SocialsAddDialogFragmentBinding)bind(component, view, R.layout.dialog_socials_add_socials);
  }

  @Deprecated
  @NonNull
  public static SocialsAddDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload does the inflating; the three-argument form only supplies the default
    // component.
    return (SocialsAddDialogFragmentBinding)inflateInternal(inflater, R.layout.dialog_socials_add_socials, root, attachToRoot, component);
  }

  @NonNull
  public static SocialsAddDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialsAddDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view tree, which is what the
    // one-argument inflate hands back.
    return (SocialsAddDialogFragmentBinding)inflateInternal(inflater, R.layout.dialog_socials_add_socials, null, false, component);
  }
}
