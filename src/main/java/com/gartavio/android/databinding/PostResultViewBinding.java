/*
 * Exposes the seven views of the post_view_profile_result layout as typed fields: a card
 * container, a rounded drawee image, a progress view, a title row with a text view, a star image,
 * and a second text view. Callers either inflate R.layout.post_view_profile_result through the
 * inflate overloads or wrap an existing tree with bind. ViewDataBinding then constructs the
 * concrete subclass, which pulls each view out of the tree and hands it to this class's
 * constructor. Overloads that omit the component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

/**
 * Abstract so that the concrete subclass does the view lookup. Fields are final and non-null
 * because each named view must exist in the layout.
 */
public abstract class PostResultViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvResultContainer;

  @NonNull
  public final RoundedCornerDraweeView ivProfileHeader;

  @NonNull
  public final ImageView ivStarPercent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCompletion;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewProgress;

  /**
   * Assigns the views in the order received. The subclass shown passes 0 for _localFieldCount, so
   * no observable fields are tracked.
   */
  public PostResultViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvResultContainer, RoundedCornerDraweeView ivProfileHeader, ImageView ivStarPercent,
      LinearLayout llTitle, TextView tvCompletion, TextView tvProfileName, View viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvResultContainer = cvResultContainer;
    this.ivProfileHeader = ivProfileHeader;
    this.ivStarPercent = ivStarPercent;
    this.llTitle = llTitle;
    this.tvCompletion = tvCompletion;
    this.tvProfileName = tvProfileName;
    this.viewProgress = viewProgress;
  }

  @NonNull
  public static PostResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters. The binding is returned in both cases.
    return ViewDataBinding.<PostResultViewBinding>inflateInternal(inflater, R.layout.post_view_profile_result, root, attachToRoot, component);
  }

  @NonNull
  public static PostResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, the layout root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<PostResultViewBinding>inflateInternal(inflater, R.layout.post_view_profile_result, null, false, component);
  }

  public static PostResultViewBinding bind(@NonNull View view) {
    // The view must be the root of a post_view_profile_result layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostResultViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding found for the view comes from this layout.
    return (PostResultViewBinding)bind(component, view, R.layout.post_view_profile_result);
  }
}
