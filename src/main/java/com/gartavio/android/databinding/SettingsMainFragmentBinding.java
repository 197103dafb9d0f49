/*
 * Holds typed references to the views of the settings layout R.layout.fr_settings_main, so callers
 * reach each view without looking it up by id. The static inflate overloads inflate that layout,
 * and bind wraps a view tree that is already inflated. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that
 * takes one. Every path therefore ends in inflateInternal or bind with the same layout id. The
 * constructor only stores the views a concrete subclass finds and passes in; it does no lookup of
 * its own.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.OtherAppsView;
import com.gartavio.android.view.SocialNetworksView;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Abstract: a subclass must locate the views and pass them to the constructor. Each field is final
 * and is assigned exactly once there.
 */
public abstract class SettingsMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirmEmail;

  @NonNull
  public final CheckBox cbSetMeasurement;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final RoundedDraweeView ivAvatar;

  @NonNull
  public final RoundedCornerDraweeView ivBackgroundPreview;

  @NonNull
  public final OtherAppsView otherAppsView;

  @NonNull
  public final RelativeLayout relBackgroundHeader;

  @NonNull
  public final RelativeLayout relHeader;

  @NonNull
  public final LinearLayout relativeMain;

  @NonNull
  public final SocialNetworksView socialNetworksView;

  @NonNull
  public final Spinner spGender;

  @NonNull
  public final Spinner spShareRate;

  @NonNull
  public final TextView tvChangeBackground;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvHintRelationship;

  @NonNull
  public final TextView tvHintShareRate;

  @NonNull
  public final TextView tvNameAuthor;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final View vGroupDivider;

  /**
   * The views arrive in alphabetical field order, not layout order. Several arguments share a type
   * (three EditText, two Spinner, two RelativeLayout, seven TextView), so passing two of them in
   * swapped order still compiles but binds a field to the wrong view.
   */
  public SettingsMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirmEmail, CheckBox cbSetMeasurement, EditText edtEmail,
      EditText edtFirstName, EditText edtLastName, Button exitButton, RoundedDraweeView ivAvatar,
      RoundedCornerDraweeView ivBackgroundPreview, OtherAppsView otherAppsView,
      RelativeLayout relBackgroundHeader, RelativeLayout relHeader, LinearLayout relativeMain,
      SocialNetworksView socialNetworksView, Spinner spGender, Spinner spShareRate,
      TextView tvChangeBackground, TextView tvEmail, TextView tvFirstName,
      TextView tvHintRelationship, TextView tvHintShareRate, TextView tvNameAuthor,
      TextView tvSecondName, View vGroupDivider) {
    // The superclass takes the component, the root view and the local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmEmail = btnConfirmEmail;
    this.cbSetMeasurement = cbSetMeasurement;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.exitButton = exitButton;
    this.ivAvatar = ivAvatar;
    this.ivBackgroundPreview = ivBackgroundPreview;
    this.otherAppsView = otherAppsView;
    this.relBackgroundHeader = relBackgroundHeader;
    this.relHeader = relHeader;
    this.relativeMain = relativeMain;
    this.socialNetworksView = socialNetworksView;
    this.spGender = spGender;
    this.spShareRate = spShareRate;
    this.tvChangeBackground = tvChangeBackground;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvHintRelationship = tvHintRelationship;
    this.tvHintShareRate = tvHintShareRate;
    this.tvNameAuthor = tvNameAuthor;
    this.tvSecondName = tvSecondName;
    this.vGroupDivider = vGroupDivider;
  }

  @NonNull
  public static SettingsMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater rules, root supplies the layout params for the inflated tree, and the
    // tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the later overload runs with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the library maps R.layout.fr_settings_main to a subclass of this
    // type.
    return (SettingsMainFragmentBinding)ViewDataBinding.<SettingsMainFragmentBinding>inflateInternal(inflater, R.layout.fr_settings_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SettingsMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, LayoutInflater applies no layout_* params from the XML root, and the
    // view is returned unattached.
    return (SettingsMainFragmentBinding)ViewDataBinding.<SettingsMainFragmentBinding>inflateInternal(inflater, R.layout.fr_settings_main, null, false, bindingComponent);
  }

  public static SettingsMainFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating; the view must come from fr_settings_main.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMainFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id, and the result is cast to this type.
    return (SettingsMainFragmentBinding)bind(bindingComponent, view, R.layout.fr_settings_main);
  }
}
