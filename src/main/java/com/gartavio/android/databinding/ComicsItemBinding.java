/*
 * Typed handles for list_item_comics_simple, whose root is the RelativeLayout rlUncompleted. It
 * also holds tvEmoji, a flCover frame containing the rounded-corner rdvCover, and btnBegin. Every
 * static factory ends in ViewDataBinding.inflateInternal or bind with that layout id. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). ComicsItemBindingImpl locates the
 * views and passes them to the constructor.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

public abstract class ComicsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBegin;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final RoundedCornerDraweeView rdvCover;

  @NonNull
  public final RelativeLayout rlUncompleted;

  @NonNull
  public final TextView tvEmoji;

  /**
   * Views are received already cast; the constructor only stores them.
   */
  public ComicsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBegin, FrameLayout flCover, RoundedCornerDraweeView rdvCover,
      RelativeLayout rlUncompleted, TextView tvEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBegin = btnBegin;
    this.flCover = flCover;
    this.rdvCover = rdvCover;
    this.rlUncompleted = rlUncompleted;
    this.tvEmoji = tvEmoji;
  }

  @NonNull
  public static ComicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false leaves adding the view to the caller, and root then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is typed Object and handed on unchanged.
    return ViewDataBinding.<ComicsItemBinding>inflateInternal(inflater, R.layout.list_item_comics_simple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComicsItemBinding>inflateInternal(inflater, R.layout.list_item_comics_simple, null, false, component);
  }

  /**
   * Binds an existing view rather than inflating one.
   */
  public static ComicsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComicsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type on the basis of the layout id.
    return (ComicsItemBinding)bind(component, view, R.layout.list_item_comics_simple);
  }
}
