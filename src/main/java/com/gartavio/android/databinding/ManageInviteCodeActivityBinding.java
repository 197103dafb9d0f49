/*
 * Declares the binding for the ac_manage_invite_code layout. It holds final references to the two
 * action buttons, the hint image and text, the code row, the invite code view, the automation
 * switch, and the hint pager with its indicator. No bindable variables are declared, so the class
 * only gives typed view access. Instances come from the inflate overloads, which inflate
 * R.layout.ac_manage_invite_code with the library's default component, or from bind on an existing
 * tree. The root scroll view has no field here; only the implementation keeps it.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gartavio.android.R;
import com.gartavio.android.view.InviteCodeTextView;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

public abstract class ManageInviteCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatButton actionButtonQuit;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout llPager;

  @NonNull
  public final ViewPager pagerHints;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final SwitchCompat switchAutomate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final InviteCodeTextView tvInviteCode;

  /**
   * The views arrive already located and cast by the implementation, in the order of these
   * parameters. _localFieldCount is 0 there because nothing observable is tracked.
   */
  public ManageInviteCodeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton actionButton, AppCompatButton actionButtonQuit,
      ImageView ivHint, LinearLayout layoutCode, LinearLayout llPager, ViewPager pagerHints,
      PagerIndicator pagerIndicator, SwitchCompat switchAutomate, TextView tvHint,
      InviteCodeTextView tvInviteCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionButtonQuit = actionButtonQuit;
    this.ivHint = ivHint;
    this.layoutCode = layoutCode;
    this.llPager = llPager;
    this.pagerHints = pagerHints;
    this.pagerIndicator = pagerIndicator;
    this.switchAutomate = switchAutomate;
    this.tvHint = tvHint;
    this.tvInviteCode = tvInviteCode;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params and the tree is not added
   * to it.
   */
  @NonNull
  public static ManageInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and the library's default component.
   */
  @NonNull
  public static ManageInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.ac_manage_invite_code.
    return ViewDataBinding.<ManageInviteCodeActivityBinding>inflateInternal(inflater, R.layout.ac_manage_invite_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ManageInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManageInviteCodeActivityBinding>inflateInternal(inflater, R.layout.ac_manage_invite_code, null, false, component);
  }

  /**
   * Wraps an ac_manage_invite_code tree that already exists instead of inflating a new one.
   */
  public static ManageInviteCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageInviteCodeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the three-argument bind inherited from ViewDataBinding and casts its result to this
    // type.
    return (ManageInviteCodeActivityBinding)bind(component, view, R.layout.ac_manage_invite_code);
  }
}
