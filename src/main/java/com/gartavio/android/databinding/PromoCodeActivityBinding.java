/*
 * Provides typed access to three views of the ac_premium_promo_code layout: a title text view, an
 * edit text, and a send button. The inflate overloads build the tree from
 * R.layout.ac_premium_promo_code, and the bind overloads wrap an existing one. ViewDataBinding
 * creates the concrete subclass, which finds the views and passes them into this constructor.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Abstract so that the concrete subclass performs the view lookup. Its three fields are final and
 * non-null, set once in the constructor.
 */
public abstract class PromoCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSendPromoCode;

  @NonNull
  public final AppCompatEditText edtPromoCode;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Stores the three views as given; the subclass shown passes 0 observable fields.
   */
  public PromoCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSendPromoCode, AppCompatEditText edtPromoCode, TextView tvPromoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendPromoCode = btnSendPromoCode;
    this.edtPromoCode = edtPromoCode;
    this.tvPromoTitle = tvPromoTitle;
  }

  @NonNull
  public static PromoCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromoCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only provides layout
    // parameters. The binding is returned.
    return ViewDataBinding.<PromoCodeActivityBinding>inflateInternal(inflater, R.layout.ac_premium_promo_code, root, attachToRoot, component);
  }

  @NonNull
  public static PromoCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromoCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's parameters are not resolved against a container.
    return ViewDataBinding.<PromoCodeActivityBinding>inflateInternal(inflater, R.layout.ac_premium_promo_code, null, false, component);
  }

  public static PromoCodeActivityBinding bind(@NonNull View view) {
    // The view must be the root of an ac_premium_promo_code layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromoCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a binding created for this layout.
    return (PromoCodeActivityBinding)bind(component, view, R.layout.ac_premium_promo_code);
  }
}
