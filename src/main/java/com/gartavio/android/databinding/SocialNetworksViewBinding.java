/*
 * Exposes typed references to the views of the R.layout.social_networks_view layout. That layout
 * has three rows, and each pairs a RelativeLayout with an image, a header text and an image
 * button. The subclass finds the views and passes them to the constructor, which stores each once
 * in a final field. The inflate and bind overloads resolve a binding for this layout id, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class SocialNetworksViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnFacebook;

  @NonNull
  public final ImageButton btnFirebase;

  @NonNull
  public final ImageButton btnVk;

  @NonNull
  public final RelativeLayout facebookLayout;

  @NonNull
  public final RelativeLayout firebaseLayout;

  @NonNull
  public final ImageView ivDigits;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivVk;

  @NonNull
  public final TextView tvDigitsHeader;

  @NonNull
  public final TextView tvFacebookHeader;

  @NonNull
  public final TextView tvVkHeader;

  @NonNull
  public final RelativeLayout vkLayout;

  /**
   * Expects the views already resolved from the inflated tree. _localFieldCount tells
   * ViewDataBinding how many observable-field slots to reserve.
   */
  public SocialNetworksViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnFacebook, ImageButton btnFirebase, ImageButton btnVk,
      RelativeLayout facebookLayout, RelativeLayout firebaseLayout, ImageView ivDigits,
      ImageView ivFacebook, ImageView ivVk, TextView tvDigitsHeader, TextView tvFacebookHeader,
      TextView tvVkHeader, RelativeLayout vkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFacebook = btnFacebook;
    this.btnFirebase = btnFirebase;
    this.btnVk = btnVk;
    this.facebookLayout = facebookLayout;
    this.firebaseLayout = firebaseLayout;
    this.ivDigits = ivDigits;
    this.ivFacebook = ivFacebook;
    this.ivVk = ivVk;
    this.tvDigitsHeader = tvDigitsHeader;
    this.tvFacebookHeader = tvFacebookHeader;
    this.tvVkHeader = tvVkHeader;
    this.vkLayout = vkLayout;
  }

  @NonNull
  public static SocialNetworksViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialNetworksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the XML root's layout_ attributes have no parent to turn them into
    // layout parameters.
    return ViewDataBinding.<SocialNetworksViewBinding>inflateInternal(inflater, R.layout.social_networks_view, null, false, bindingComponent);
  }

  @NonNull
  public static SocialNetworksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the host ViewGroup with attachToRoot true both builds its layout parameters and adds
    // the view immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialNetworksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SocialNetworksViewBinding>inflateInternal(inflater, R.layout.social_networks_view, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an existing tree, such as one placed in a larger layout, instead of inflating a new
   * copy.
   */
  public static SocialNetworksViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialNetworksViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast is tied to R.layout.social_networks_view. The view should come from that layout.
    return (SocialNetworksViewBinding)bind(bindingComponent, view, R.layout.social_networks_view);
  }
}
