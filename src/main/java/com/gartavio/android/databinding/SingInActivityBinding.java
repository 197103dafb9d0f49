/*
 * Gives typed access to the views of the sign-in layout R.layout.ac_sign_in: the email field and
 * its TextInputLayout, the email and social sign-in buttons, the logo, the titles and a loading
 * ProgressBar. The inflate overloads inflate that layout, and bind wraps an existing tree of it.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which reach inflateInternal or bind with the same layout
 * id. The constructor only stores the views its subclass finds.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartavio.android.R;

/**
 * Abstract: the concrete subclass locates the views and passes them to the constructor.
 */
public abstract class SingInActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSignInViaEmail;

  @NonNull
  public final AppCompatImageButton btnSignViaFacebook;

  @NonNull
  public final AppCompatImageButton btnSignViaSms;

  @NonNull
  public final AppCompatImageButton btnSignViaVk;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputLayout edtEmailLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutSignInSocialTitle;

  @NonNull
  public final LinearLayout layoutSocials;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlSignInRoot;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments follow alphabetical field order. The three AppCompatImageButton arguments, the
   * two LinearLayout arguments and the two TextView arguments are distinguished only by position,
   * so their order must match the fields.
   */
  public SingInActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSignInViaEmail, AppCompatImageButton btnSignViaFacebook,
      AppCompatImageButton btnSignViaSms, AppCompatImageButton btnSignViaVk,
      TextInputEditText edtEmail, TextInputLayout edtEmailLayout, ImageView ivLogo,
      LinearLayout layoutSignInSocialTitle, LinearLayout layoutSocials, ProgressBar pbLoading,
      RelativeLayout rlSignInRoot, TextView tvSignUp, TextView tvTitle) {
    // The superclass receives the component, the root and the local field count before the fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignInViaEmail = btnSignInViaEmail;
    this.btnSignViaFacebook = btnSignViaFacebook;
    this.btnSignViaSms = btnSignViaSms;
    this.btnSignViaVk = btnSignViaVk;
    this.edtEmail = edtEmail;
    this.edtEmailLayout = edtEmailLayout;
    this.ivLogo = ivLogo;
    this.layoutSignInSocialTitle = layoutSignInSocialTitle;
    this.layoutSocials = layoutSocials;
    this.pbLoading = pbLoading;
    this.rlSignInRoot = rlSignInRoot;
    this.tvSignUp = tvSignUp;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SingInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout params, and the tree is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingInActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, as an activity would before setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because R.layout.ac_sign_in maps to a subclass of this type.
    return (SingInActivityBinding)ViewDataBinding.<SingInActivityBinding>inflateInternal(inflater, R.layout.ac_sign_in, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SingInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so nothing is attached during inflation.
    return (SingInActivityBinding)ViewDataBinding.<SingInActivityBinding>inflateInternal(inflater, R.layout.ac_sign_in, null, false, bindingComponent);
  }

  public static SingInActivityBinding bind(@NonNull View view) {
    // Wraps an already inflated ac_sign_in tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingInActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.bind with the sign-in layout id.
    return (SingInActivityBinding)bind(bindingComponent, view, R.layout.ac_sign_in);
  }
}
