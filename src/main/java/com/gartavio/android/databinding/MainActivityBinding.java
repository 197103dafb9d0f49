/*
 * Declares the binding for the ac_main layout. It exposes the drawer layout, content container,
 * navigation drawer, scrim frame and toolbar as final fields set once by the constructor. There
 * are no bindable variables, so the binding only gives typed access to views. The static inflate
 * overloads supply the library's default component and build the tree from R.layout.ac_main, while
 * bind wraps a tree that is already inflated.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.gartavio.android.R;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final NavigationView leftDrawer;

  @NonNull
  public final ScrimInsetsFrameLayout linearLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already located and cast by the implementation. _localFieldCount is 0 there
   * because nothing observable is tracked.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout frContainer, NavigationView leftDrawer,
      ScrimInsetsFrameLayout linearLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.frContainer = frContainer;
    this.leftDrawer = leftDrawer;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params. When it is true, the
   * inflated root is added to the parent.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.ac_main, so the library returns this binding
    // type for that layout.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.ac_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.ac_main, null, false, component);
  }

  /**
   * Gets typed references to an ac_main tree that already exists, without inflating it again.
   */
  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)bind(component, view, R.layout.ac_main);
  }
}
