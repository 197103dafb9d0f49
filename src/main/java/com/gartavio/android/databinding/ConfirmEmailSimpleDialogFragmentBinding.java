/*
 * Declares the view handles of the dialog_socials_confirm_email_simple layout: a close button, a
 * title, an email field, a confirm button, a progress bar and two RelativeLayouts. It also
 * supplies the static inflate and bind entry points. Each entry point resolves to
 * ViewDataBinding.inflateInternal or bind with that layout, and the shorter overloads add
 * DataBindingUtil's default component. The fields are final and assigned once, so a binding always
 * points at the views it was built from.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class ConfirmEmailSimpleDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirmEmail;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ProgressBar pbConfirmation;

  /**
   * rlDialog is a separate container from the root, which is held in rootLayoutDialog.
   */
  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final RelativeLayout rootLayoutDialog;

  @NonNull
  public final TextView tvConfirmationTitle;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass passes views in
   * that order and not in layout order.
   */
  public ConfirmEmailSimpleDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnConfirmEmail, AppCompatEditText edtEmail,
      ImageButton ibClose, ProgressBar pbConfirmation, RelativeLayout rlDialog,
      RelativeLayout rootLayoutDialog, TextView tvConfirmationTitle) {
    // The base class receives the root and component before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmEmail = btnConfirmEmail;
    this.edtEmail = edtEmail;
    this.ibClose = ibClose;
    this.pbConfirmation = pbConfirmation;
    this.rlDialog = rlDialog;
    this.rootLayoutDialog = rootLayoutDialog;
    this.tvConfirmationTitle = tvConfirmationTitle;
  }

  @NonNull
  public static ConfirmEmailSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual entry point, and it delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmEmailSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog view is added to root. Otherwise root only provides layout
    // params.
    return ViewDataBinding.<ConfirmEmailSimpleDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_socials_confirm_email_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmEmailSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmEmailSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached, with no parent, so the root's XML layout params go
    // unresolved.
    return ViewDataBinding.<ConfirmEmailSimpleDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_socials_confirm_email_simple, null, false, component);
  }

  public static ConfirmEmailSimpleDialogFragmentBinding bind(@NonNull View view) {
    // This wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmEmailSimpleDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from dialog_socials_confirm_email_simple.
    return (ConfirmEmailSimpleDialogFragmentBinding)bind(component, view, R.layout.dialog_socials_confirm_email_simple);
  }
}
