/*
 * Exposes the four TextViews of layout other_apps_view as typed fields, and provides static bind
 * and inflate methods for that layout. Overloads without a component argument pass
 * DataBindingUtil's default component on to overloads that take one. Those overloads call the
 * ViewDataBinding helpers with R.layout.other_apps_view and cast the result to this type.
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

/**
 * Declares the four text fields; a subclass that has already resolved the views must supply them.
 */
public abstract class OtherAppsViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBabyCare;

  @NonNull
  public final TextView tvBabyNames;

  @NonNull
  public final TextView tvPeriodTracker;

  @NonNull
  public final TextView tvPregnancy;

  /**
   * Parameters are in name order, which differs from the order the views are numbered in the
   * layout.
   */
  public OtherAppsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBabyCare, TextView tvBabyNames, TextView tvPeriodTracker, TextView tvPregnancy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBabyCare = tvBabyCare;
    this.tvBabyNames = tvBabyNames;
    this.tvPeriodTracker = tvPeriodTracker;
    this.tvPregnancy = tvPregnancy;
  }

  public static OtherAppsViewBinding bind(@NonNull View view) {
    // The view must come from an other_apps_view layout; otherwise the cast in the overload below
    // can fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtherAppsViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtherAppsViewBinding)bind(component, view, R.layout.other_apps_view);
  }

  @NonNull
  public static OtherAppsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtherAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtherAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise it
    // is only measured against root's layout parameters.
    return (OtherAppsViewBinding)inflateInternal(inflater, R.layout.other_apps_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OtherAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with parent null and attachToRoot false.
    return (OtherAppsViewBinding)inflateInternal(inflater, R.layout.other_apps_view, null, false, component);
  }
}
