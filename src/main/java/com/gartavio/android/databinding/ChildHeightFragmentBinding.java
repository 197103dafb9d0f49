/*
 * Exposes the views of the fr_wizard_create_height layout as typed final fields, and offers static
 * entry points that either inflate that layout or attach to a view already inflated from it. Each
 * entry point funnels into the library's bind or inflateInternal with this layout id, so the
 * library picks the concrete subclass that builds the instance and fills the fields. Overloads
 * without a component argument first fetch DataBindingUtil's default component and then delegate
 * to the overload that takes one.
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
import com.gartavio.android.view.measurement.HeightEditText;

@SuppressWarnings("unused")
public abstract class ChildHeightFragmentBinding extends ViewDataBinding {
  @NonNull
  public final HeightEditText edtBirthLength;

  @NonNull
  public final HeightEditText edtCurrentLength;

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
   * Stores views that a subclass has already resolved from the layout; _localFieldCount goes to
   * the base class, which tracks that many observable fields.
   */
  public ChildHeightFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeightEditText edtBirthLength, HeightEditText edtCurrentLength, ImageView ivChild,
      LinearLayout llBirth, LinearLayout relMetric, SwitchCompat switchMetric,
      TextView tvSetMetric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtBirthLength = edtBirthLength;
    this.edtCurrentLength = edtCurrentLength;
    this.ivChild = ivChild;
    this.llBirth = llBirth;
    this.relMetric = relMetric;
    this.switchMetric = switchMetric;
    this.tvSetMetric = tvSetMetric;
  }

  /**
   * Attaches to an existing view tree using the default component instead of inflating a new one.
   */
  public static ChildHeightFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters and the
   * inflated tree is not added to it.
   */
  @NonNull
  public static ChildHeightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildHeightFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ChildHeightFragmentBinding)bind(component, view, R.layout.fr_wizard_create_height);
  }

  @Deprecated
  @NonNull
  public static ChildHeightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChildHeightFragmentBinding)inflateInternal(inflater, R.layout.fr_wizard_create_height, root, attachToRoot, component);
  }

  /**
   * Shortcut that inflates with no parent and the default component.
   */
  @NonNull
  public static ChildHeightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChildHeightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false means the inflated tree has neither a parent nor parent-derived layout
    // parameters.
    return (ChildHeightFragmentBinding)inflateInternal(inflater, R.layout.fr_wizard_create_height, null, false, component);
  }
}
