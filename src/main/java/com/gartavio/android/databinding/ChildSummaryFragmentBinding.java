/*
 * Exposes the seventeen views of the fr_wizard_child_summary layout as typed final fields:
 * buttons, image views, summary rows, a RoundedDraweeView photo and two relative layouts. Static
 * factories either inflate that layout or attach to a tree already inflated from it. Each one
 * reaches the library's bind or inflateInternal with this layout id, and the library constructs
 * the concrete subclass that resolves every field. Overloads without a component fetch
 * DataBindingUtil's default component and forward it, so callers can pick either form and receive
 * the same kind of binding.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedDraweeView;

@SuppressWarnings("unused")
public abstract class ChildSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCompleteTask;

  @NonNull
  public final AppCompatButton btnFillInProfile;

  /**
   * Keeps the layout's own id spelling, which carries no role beyond being the second image id
   * here.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llSummary1;

  @NonNull
  public final LinearLayout llSummary2;

  @NonNull
  public final LinearLayout llTask;

  /**
   * Typed as the app's RoundedDraweeView, so the view behind this id must be that class or the
   * subclass's cast fails.
   */
  @NonNull
  public final RoundedDraweeView rivPhoto;

  /**
   * rlCardRoot and rlRoot are separate RelativeLayout fields, and both have the same type.
   */
  @NonNull
  public final RelativeLayout rlCardRoot;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSummaryTitle1;

  @NonNull
  public final TextView tvSummaryTitle2;

  /**
   * Receives views already resolved by a subclass; the arguments are matched only by position. Six
   * ImageView parameters sit side by side, as do three LinearLayout and two RelativeLayout ones,
   * so passing two of them in the wrong order still compiles and casts but wires the wrong views.
   */
  public ChildSummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCompleteTask, AppCompatButton btnFillInProfile, ImageView imageView2,
      ImageView ivBackground, ImageView ivHand, ImageView ivHeader, ImageView ivHeaderBackground,
      ImageView ivUpdate, LinearLayout llSummary1, LinearLayout llSummary2, LinearLayout llTask,
      RoundedDraweeView rivPhoto, RelativeLayout rlCardRoot, RelativeLayout rlRoot, TextView tvSkip,
      TextView tvSummaryTitle1, TextView tvSummaryTitle2) {
    // The base class receives the component, root and observed-field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompleteTask = btnCompleteTask;
    this.btnFillInProfile = btnFillInProfile;
    this.imageView2 = imageView2;
    this.ivBackground = ivBackground;
    this.ivHand = ivHand;
    this.ivHeader = ivHeader;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivUpdate = ivUpdate;
    this.llSummary1 = llSummary1;
    this.llSummary2 = llSummary2;
    this.llTask = llTask;
    this.rivPhoto = rivPhoto;
    this.rlCardRoot = rlCardRoot;
    this.rlRoot = rlRoot;
    this.tvSkip = tvSkip;
    this.tvSummaryTitle1 = tvSummaryTitle1;
    this.tvSummaryTitle2 = tvSummaryTitle2;
  }

  /**
   * Attaches to an existing tree using the default component instead of inflating anew.
   */
  public static ChildSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null and attachToRoot is false, root only supplies layout parameters and the
   * tree is returned unattached.
   */
  @NonNull
  public static ChildSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildSummaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the binding registered for
    // fr_wizard_child_summary.
    return (ChildSummaryFragmentBinding)bind(component, view, R.layout.fr_wizard_child_summary);
  }

  @Deprecated
  @NonNull
  public static ChildSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChildSummaryFragmentBinding)inflateInternal(inflater, R.layout.fr_wizard_child_summary, root, attachToRoot, component);
  }

  /**
   * Shortcut for a detached inflate with the default component.
   */
  @NonNull
  public static ChildSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChildSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null root and false, the inflated tree has no parent, so its root view gets no layout
    // parameters from one.
    return (ChildSummaryFragmentBinding)inflateInternal(inflater, R.layout.fr_wizard_child_summary, null, false, component);
  }
}
