/*
 * Holds typed references to every view with an id in the R.layout.ac_sign_up layout, so callers
 * reach views through fields instead of findViewById. Each field is final and set once by the
 * constructor from views the subclass has already found in the inflated tree. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with this layout id, and the bind overloads
 * wrap a tree that is already inflated. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads that take one.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartavio.android.R;

public abstract class SingUpActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final AppCompatImageButton btnSignViaFacebook;

  @NonNull
  public final AppCompatImageButton btnSignViaSms;

  @NonNull
  public final AppCompatImageButton btnSignViaVk;

  @NonNull
  public final AppCompatCheckBox cbRules;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputLayout edtEmailLayout;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputLayout edtFirstNameLayout;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputLayout edtLastNameLayout;

  @NonNull
  public final LinearLayout layoutSocialTitle;

  @NonNull
  public final LinearLayout layoutSocials;

  @NonNull
  public final LinearLayout llRules;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvAcceptRules;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are. _localFieldCount goes up to ViewDataBinding, which sizes
   * its observable-field listener slots from it; the subclass passes 0 because it watches no
   * fields.
   */
  public SingUpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSignUp, AppCompatImageButton btnSignViaFacebook,
      AppCompatImageButton btnSignViaSms, AppCompatImageButton btnSignViaVk,
      AppCompatCheckBox cbRules, TextInputEditText edtEmail, TextInputLayout edtEmailLayout,
      TextInputEditText edtFirstName, TextInputLayout edtFirstNameLayout,
      TextInputEditText edtLastName, TextInputLayout edtLastNameLayout,
      LinearLayout layoutSocialTitle, LinearLayout layoutSocials, LinearLayout llRules,
      ProgressBar pbLoading, ScrollView svRoot, TextView tvAcceptRules, TextView tvSignIn,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.btnSignViaFacebook = btnSignViaFacebook;
    this.btnSignViaSms = btnSignViaSms;
    this.btnSignViaVk = btnSignViaVk;
    this.cbRules = cbRules;
    this.edtEmail = edtEmail;
    this.edtEmailLayout = edtEmailLayout;
    this.edtFirstName = edtFirstName;
    this.edtFirstNameLayout = edtFirstNameLayout;
    this.edtLastName = edtLastName;
    this.edtLastNameLayout = edtLastNameLayout;
    this.layoutSocialTitle = layoutSocialTitle;
    this.layoutSocials = layoutSocials;
    this.llRules = llRules;
    this.pbLoading = pbLoading;
    this.svRoot = svRoot;
    this.tvAcceptRules = tvAcceptRules;
    this.tvSignIn = tvSignIn;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses whatever component was registered with DataBindingUtil.setDefaultComponent, which can be
   * null when none was set.
   */
  @NonNull
  public static SingUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller must add getRoot() to a container
    // itself. With no parent, the layout_ attributes on the XML root are not turned into layout
    // parameters.
    return ViewDataBinding.<SingUpActivityBinding>inflateInternal(inflater, R.layout.ac_sign_up, null, false, bindingComponent);
  }

  @NonNull
  public static SingUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the future container as root with attachToRoot false builds layout parameters from
    // that parent without adding the view yet, the usual choice inside a fragment or adapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SingUpActivityBinding>inflateInternal(inflater, R.layout.ac_sign_up, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, so the view should have
   * come from ac_sign_up.
   */
  public static SingUpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingUpActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the binding created for R.layout.ac_sign_up is of this type, which holds
    // because the layout id is fixed here.
    return (SingUpActivityBinding)bind(bindingComponent, view, R.layout.ac_sign_up);
  }
}
