/*
 * Gives typed access to the eleven identified views of the dialog_tooth_brushing layout. These
 * include a media player view with a loading bar, a reminder area with an image and a rounded
 * bordered image, a timer text, and close, start and play controls. Unlike the other bindings
 * here, the root itself is one of the exposed fields, rlRoot, so callers can reach the root
 * without a separate reference. Instances come from the static inflate overloads or from bind on
 * an existing root view. Each overload without a component forwards to its deprecated twin with
 * DataBindingUtil's default component.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public abstract class ToothBrushingDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Typed as the Material FloatingActionButton, despite the ib prefix used for ibClose, which is
   * an ImageButton.
   */
  @NonNull
  public final FloatingActionButton ibPlay;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final RoundedDraweeView ivReminderBorder;

  @NonNull
  public final CoordinatorLayout llContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlReminder;

  /**
   * Refers to the layout's root view itself, so it is the same object that getRoot returns for
   * this binding.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final PlayerView sePlayer;

  @NonNull
  public final TextView tvTimer;

  /**
   * Parameters follow field name order; rlReminder and rlRoot are both RelativeLayout, so passing
   * them in the wrong order would compile but swap the two views.
   */
  public ToothBrushingDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnStart, ImageButton ibClose,
      FloatingActionButton ibPlay, ImageView ivReminder, RoundedDraweeView ivReminderBorder,
      CoordinatorLayout llContainer, ProgressBar pbLoading, RelativeLayout rlReminder,
      RelativeLayout rlRoot, PlayerView sePlayer, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ibClose = ibClose;
    this.ibPlay = ibPlay;
    this.ivReminder = ivReminder;
    this.ivReminderBorder = ivReminderBorder;
    this.llContainer = llContainer;
    this.pbLoading = pbLoading;
    this.rlReminder = rlReminder;
    this.rlRoot = rlRoot;
    this.sePlayer = sePlayer;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static ToothBrushingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToothBrushingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root, so the dialog must attach it
    // itself.
    return ViewDataBinding.<ToothBrushingDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_tooth_brushing, null, false, component);
  }

  @NonNull
  public static ToothBrushingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToothBrushingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, its layout parameters apply; attachToRoot decides whether the root is also
    // added to it.
    return ViewDataBinding.<ToothBrushingDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_tooth_brushing, root, attachToRoot, component);
  }

  public static ToothBrushingDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToothBrushingDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_tooth_brushing inflation, since the lookup
    // is keyed by that layout id.
    return (ToothBrushingDialogFragmentBinding)bind(component, view, R.layout.dialog_tooth_brushing);
  }
}
