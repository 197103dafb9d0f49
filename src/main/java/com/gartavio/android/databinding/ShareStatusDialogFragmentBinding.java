/*
 * Gives typed access to the views of the share dialog layout R.layout.fr_share_statuses. The
 * inflate overloads inflate that layout, optionally into a parent, and bind wraps an already
 * inflated tree. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * inflateInternal or bind with the layout id. Unlike the other layouts, the root view
 * rootLayoutDialog is itself a field here, so the subclass passes it through the constructor.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class ShareStatusDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShare;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivAngel;

  @NonNull
  public final RelativeLayout rootLayoutDialog;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views come in alphabetical field order. rootLayoutDialog is the layout's root, and
   * dialogLayout is a child inside it.
   */
  public ShareStatusDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShare, CheckBox cbRemember, LinearLayout dialogLayout,
      ImageButton ibClose, ImageView ivAngel, RelativeLayout rootLayoutDialog, TextView tvTitle) {
    // The superclass is set up with the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.cbRemember = cbRemember;
    this.dialogLayout = dialogLayout;
    this.ibClose = ibClose;
    this.ivAngel = ivAngel;
    this.rootLayoutDialog = rootLayoutDialog;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ShareStatusDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated dialog tree is added to root. Otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareStatusDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareStatusDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because R.layout.fr_share_statuses maps to a subclass of this type.
    return (ShareStatusDialogFragmentBinding)ViewDataBinding.<ShareStatusDialogFragmentBinding>inflateInternal(inflater, R.layout.fr_share_statuses, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ShareStatusDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the XML root's layout_* attributes get no parent to size against.
    return (ShareStatusDialogFragmentBinding)ViewDataBinding.<ShareStatusDialogFragmentBinding>inflateInternal(inflater, R.layout.fr_share_statuses, null, false, bindingComponent);
  }

  public static ShareStatusDialogFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fr_share_statuses, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareStatusDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id.
    return (ShareStatusDialogFragmentBinding)bind(bindingComponent, view, R.layout.fr_share_statuses);
  }
}
