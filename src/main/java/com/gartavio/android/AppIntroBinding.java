package com.gartavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.view.custom.CustomViewPager;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

/**
 * Binding for the ac_app_intro layout: holds the next button, the pager and its indicator, all
 * resolved once at bind time.
 */
public abstract class AppIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final PagerIndicator pagerIndicator;

  /**
   * Fields are final and assigned once here; the concrete subclass picks each view out of the
   * mapped bindings array.
   */
  public AppIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CustomViewPager pager, PagerIndicator pagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
  }

  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so custom binding adapters set through
    // DataBindingUtil apply here too.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so root layout params from the XML are not
    // applied against any container.
    return (AppIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ac_app_intro, null, false, bindingComponent);
  }

  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass a parent to get correct layout params; with attachToRoot false the caller still adds
    // the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Cast holds only because inflateInternal builds the binding class registered for
    // ac_app_intro.
    return (AppIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ac_app_intro, root, attachToRoot, bindingComponent);
  }

  public static AppIntroBinding bind(@NonNull View view) {
    // The view must be the root of an ac_app_intro layout; any other layout gives a different
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   *
   * @deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static AppIntroBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binding is keyed on the layout id, so the returned object matches this class only for
    // ac_app_intro roots.
    return (AppIntroBinding)bind(bindingComponent, view, R.layout.ac_app_intro);
  }
}
