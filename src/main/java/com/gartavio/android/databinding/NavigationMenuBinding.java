/*
 * Exposes the three id'd views of nav_menu_header as final fields: a DraweeView, a
 * RoundedDraweeView and a TextView. It also provides the static inflate and bind routes to a
 * binding of that layout. All inflate overloads end in inflateInternal with the header layout id,
 * and those without a component argument use DataBindingUtil's default one. bind wraps a view that
 * was already inflated from the same layout.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Binding for R.layout.nav_menu_header, the navigation drawer header with the user's background
 * image, avatar and name.
 */
public abstract class NavigationMenuBinding extends ViewDataBinding {
  @NonNull
  public final DraweeView ivBackground;

  @NonNull
  public final RoundedDraweeView rivAvatar;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes ivBackground, rivAvatar and tvUsername in that order. A subclass must supply them from
   * its matching slots; _localFieldCount sizes the base class's table of observed fields.
   */
  protected NavigationMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DraweeView ivBackground, RoundedDraweeView rivAvatar, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.rivAvatar = rivAvatar;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated header is added to root. The binding is returned either
    // way.
    return ViewDataBinding.<NavigationMenuBinding>inflateInternal(inflater, R.layout.nav_menu_header, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the root element are not applied until the
    // view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach flag are fixed to null and false.
    return ViewDataBinding.<NavigationMenuBinding>inflateInternal(inflater, R.layout.nav_menu_header, null, false, component);
  }

  public static NavigationMenuBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an R.layout.nav_menu_header layout.
    return (NavigationMenuBinding)bind(component, view, R.layout.nav_menu_header);
  }
}
