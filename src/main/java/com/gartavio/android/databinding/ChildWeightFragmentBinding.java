/*
 * Declares the typed view handles for layout fr_wizard_create_weight and the static ways to obtain
 * them. Every inflate or bind call ends in a deprecated overload that passes
 * R.layout.fr_wizard_create_weight to ViewDataBinding. The shorter overloads only add
 * DataBindingUtil.getDefaultComponent(). ChildWeightFragmentBindingImpl locates and casts the
 * views and passes them through the constructor, after which the final fields never change.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.measurement.WeightEditText;

public abstract class ChildWeightFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WeightEditText edtBirthWeight;

  @NonNull
  public final WeightEditText edtCurrentWeight;

  @NonNull
  public final ImageView ivChild;

  @NonNull
  public final LinearLayout llBirth;

  @NonNull
  public final LinearLayout relMetric;

  @NonNull
  public final SwitchCompat switchMetric;

  @NonNull
  public final TextView tvSetMetric;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; ChildWeightFragmentBindingImpl passes 0.
   */
  public ChildWeightFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeightEditText edtBirthWeight, WeightEditText edtCurrentWeight, ImageView ivChild,
      LinearLayout llBirth, LinearLayout relMetric, SwitchCompat switchMetric, TextView tvSetMetric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtBirthWeight = edtBirthWeight;
    this.edtCurrentWeight = edtCurrentWeight;
    this.ivChild = ivChild;
    this.llBirth = llBirth;
    this.relMetric = relMetric;
    this.switchMetric = switchMetric;
    this.tvSetMetric = tvSetMetric;
  }

  @NonNull
  public static ChildWeightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChildWeightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChildWeightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChildWeightFragmentBinding>inflateInternal(inflater, R.layout.fr_wizard_create_weight, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChildWeightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ChildWeightFragmentBinding>inflateInternal(inflater, R.layout.fr_wizard_create_weight, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one.
   */
  public static ChildWeightFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildWeightFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to a ChildWeightFragmentBinding
    // subclass.
    return (ChildWeightFragmentBinding)bind(component, view, R.layout.fr_wizard_create_weight);
  }
}
