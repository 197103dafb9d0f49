/*
 * Typed handle on the ac_wizard layout: a toolbar, a FrameLayout container, a button and the
 * RelativeLayout at slot 0 of the mapping, all in final fields that the subclass constructor
 * fills. The inflate variants create the views from R.layout.ac_wizard through
 * ViewDataBinding.inflateInternal. The bind variants wrap an existing view through
 * ViewDataBinding.bind. The variants without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class WizardActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order is button, container, root layout, toolbar, and the subclass must follow
   * that order when it casts its slots.
   */
  public WizardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, FrameLayout frContainer, RelativeLayout rootLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.frContainer = frContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing null and false to the form that takes a root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WizardActivityBinding>inflateInternal(inflater, R.layout.ac_wizard, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WizardActivityBinding>inflateInternal(inflater, R.layout.ac_wizard, root, attachToRoot, component);
  }

  @NonNull
  public static WizardActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from ac_wizard, because the id given here tells the library which
    // binding to build before the cast narrows it.
    return (WizardActivityBinding)ViewDataBinding.bind(component, view, R.layout.ac_wizard);
  }
}
