/*
 * Holds typed references to the twenty-four views of the view_premium_banner layout. The root is a
 * ViewAnimator, and it contains three cards built from a LinearLayout and two RelativeLayouts.
 * Among them are titles, an image, five buttons, three item rows with their text views, and a
 * radio group with four radio buttons. The inflate overloads create the tree from
 * R.layout.view_premium_banner, and the bind overloads wrap an existing tree. Both paths reach
 * ViewDataBinding, which builds the concrete subclass and supplies the located views to this
 * constructor. Overloads lacking a component use DataBindingUtil.getDefaultComponent().
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Abstract so that the concrete subclass performs the lookup. All view fields are final and
 * non-null, so every id must be present in the layout.
 */
public abstract class PremiumBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnNegative2;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final Button btnPositive2;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  /**
   * The first card is a LinearLayout, while the other two cards are RelativeLayouts, so code that
   * handles all three together needs a common type such as View.
   */
  @NonNull
  public final LinearLayout premiumBannerCard1;

  @NonNull
  public final RelativeLayout premiumBannerCard2;

  @NonNull
  public final RelativeLayout premiumBannerCard3;

  /**
   * This field holds the layout's root view, as the subclass shows. Switching between the three
   * cards would go through this ViewAnimator.
   */
  @NonNull
  public final ViewAnimator premiumBannerViewFlipper;

  /**
   * The four radio buttons share rgAnswers as their group in the layout's own order. Only one
   * checked state per group applies if they are direct children.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioGroup rgAnswers;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdTitle2;

  @NonNull
  public final TextView tvAdTitle3;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  /**
   * Takes the twenty-four views in field order, which is alphabetical rather than layout order,
   * and stores each reference as given.
   */
  public PremiumBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNegative, Button btnNegative2, Button btnPositive, Button btnPositive2,
      Button btnPost, ImageView ivAdImage, LinearLayout llItem1, LinearLayout llItem2,
      LinearLayout llItem3, LinearLayout premiumBannerCard1, RelativeLayout premiumBannerCard2,
      RelativeLayout premiumBannerCard3, ViewAnimator premiumBannerViewFlipper,
      RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3,
      RadioButton radioButton4, RadioGroup rgAnswers, TextView tvAdTitle, TextView tvAdTitle2,
      TextView tvAdTitle3, TextView tvText1, TextView tvText2, TextView tvText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnNegative2 = btnNegative2;
    this.btnPositive = btnPositive;
    this.btnPositive2 = btnPositive2;
    this.btnPost = btnPost;
    this.ivAdImage = ivAdImage;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.premiumBannerCard1 = premiumBannerCard1;
    this.premiumBannerCard2 = premiumBannerCard2;
    this.premiumBannerCard3 = premiumBannerCard3;
    this.premiumBannerViewFlipper = premiumBannerViewFlipper;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.rgAnswers = rgAnswers;
    this.tvAdTitle = tvAdTitle;
    this.tvAdTitle2 = tvAdTitle2;
    this.tvAdTitle3 = tvAdTitle3;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
  }

  @NonNull
  public static PremiumBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters. The
    // binding object is what is returned.
    return ViewDataBinding.<PremiumBannerViewBinding>inflateInternal(inflater, R.layout.view_premium_banner, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root ViewAnimator's layout parameters unresolved against any
    // container.
    return ViewDataBinding.<PremiumBannerViewBinding>inflateInternal(inflater, R.layout.view_premium_banner, null, false, component);
  }

  public static PremiumBannerViewBinding bind(@NonNull View view) {
    // The view must be the ViewAnimator root of a view_premium_banner layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumBannerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view was made for this layout.
    return (PremiumBannerViewBinding)bind(component, view, R.layout.view_premium_banner);
  }
}
