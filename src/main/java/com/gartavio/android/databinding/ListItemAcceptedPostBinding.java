/*
 * Holds typed references to the six id'd views of list_item_accepted_post and offers the static
 * ways to obtain them. The inflate overloads all end in inflateInternal with this layout id, and
 * bind wraps a root that already exists. The overloads without a component argument supply
 * DataBindingUtil's default, while the deprecated ones take a component explicitly. The protected
 * constructor only stores the views a subclass pulls from its mapped slots, so a subclass must
 * pass them in the declared parameter order.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Binding for R.layout.list_item_accepted_post, a card with the post's first photo (or a giraffe
 * placeholder) and a footer with the author's avatar and name.
 */
public abstract class ListItemAcceptedPostBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardFooter;

  @NonNull
  public final ImageView giraffeImageView;

  @NonNull
  public final DraweeView imageView;

  @NonNull
  public final RoundedDraweeView rivAvatar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount sizes the base class's table of observed fields. Each view argument after it
   * is stored as-is in its final field.
   */
  protected ListItemAcceptedPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardFooter, ImageView giraffeImageView, DraweeView imageView,
      RoundedDraweeView rivAvatar, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFooter = cardFooter;
    this.giraffeImageView = giraffeImageView;
    this.imageView = imageView;
    this.rivAvatar = rivAvatar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListItemAcceptedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAcceptedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. The binding for the layout
    // root is returned either way.
    return ViewDataBinding.<ListItemAcceptedPostBinding>inflateInternal(inflater, R.layout.list_item_accepted_post, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAcceptedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the root element are not applied until the
    // caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAcceptedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach flag are fixed to null and false.
    return ViewDataBinding.<ListItemAcceptedPostBinding>inflateInternal(inflater, R.layout.list_item_accepted_post, null, false, component);
  }

  public static ListItemAcceptedPostBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAcceptedPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an R.layout.list_item_accepted_post layout.
    return (ListItemAcceptedPostBinding)bind(component, view, R.layout.list_item_accepted_post);
  }
}
