/*
 * Gives typed access to the five views of the fr_post layout: a custom swipe-refresh container, a
 * list, and a bottom panel with an edit text and an image button. The inflate overloads build the
 * view tree from R.layout.fr_post, and the bind overloads wrap a tree that already exists. Both
 * routes end in ViewDataBinding, which creates the concrete subclass and passes the located views
 * into this class's constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;

/**
 * Abstract so that the concrete subclass supplies the view lookup. Every view field is final,
 * assigned once in the constructor, and marked non-null because each id must exist in the layout.
 */
public abstract class PostFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPostComm;

  @NonNull
  public final EditText edtComm;

  @NonNull
  public final ListView lvComm;

  @NonNull
  public final RelativeLayout rlBottomPanel;

  @NonNull
  public final CustomSwipeRefreshLayout srlRefresh;

  /**
   * Stores each view reference exactly as given. _localFieldCount tells the base class how many
   * observable fields to track; the subclass shown passes 0.
   */
  public PostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPostComm, EditText edtComm, ListView lvComm, RelativeLayout rlBottomPanel,
      CustomSwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPostComm = btnPostComm;
    this.edtComm = edtComm;
    this.lvComm = lvComm;
    this.rlBottomPanel = rlBottomPanel;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters. Either way the binding is returned, not the view.
    return ViewDataBinding.<PostFragmentBinding>inflateInternal(inflater, R.layout.fr_post, root, attachToRoot, component);
  }

  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<PostFragmentBinding>inflateInternal(inflater, R.layout.fr_post, null, false, component);
  }

  public static PostFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an fr_post layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to fr_post.
    return (PostFragmentBinding)bind(component, view, R.layout.fr_post);
  }
}
