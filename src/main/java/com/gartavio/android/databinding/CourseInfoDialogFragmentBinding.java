/*
 * Declares the five view handles of the dialog_course_info layout: a continue button, a close
 * button, a container, a PagerIndicator and a PagerRecyclerView. It also supplies static entry
 * points to obtain a binding. A binding comes either from inflating the layout, attached or
 * detached, or from wrapping a view that already exists. All paths reach
 * ViewDataBinding.inflateInternal or bind with this one layout, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;
import com.gartavio.pagerlayoutmanager.indicator.PagerIndicator;

public abstract class CourseInfoDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llCourseContainer;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final PagerRecyclerView prvCourseInfo;

  /**
   * Views are passed in the alphabetical order of the field names, from btnContinue to
   * prvCourseInfo. A subclass has to follow that order.
   */
  public CourseInfoDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnContinue, ImageButton ibClose,
      LinearLayout llCourseContainer, PagerIndicator pagerIndicator,
      PagerRecyclerView prvCourseInfo) {
    // The base class stores the root and component before the view fields are assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ibClose = ibClose;
    this.llCourseContainer = llCourseContainer;
    this.pagerIndicator = pagerIndicator;
    this.prvCourseInfo = prvCourseInfo;
  }

  @NonNull
  public static CourseInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component and is the common entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog view is added to root, and with false root only lends its
    // layout params.
    return ViewDataBinding.<CourseInfoDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_course_info, root, attachToRoot, component);
  }

  @NonNull
  public static CourseInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached variant, which also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return ViewDataBinding.<CourseInfoDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_course_info, null, false, component);
  }

  public static CourseInfoDialogFragmentBinding bind(@NonNull View view) {
    // This wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseInfoDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from dialog_course_info.
    return (CourseInfoDialogFragmentBinding)bind(component, view, R.layout.dialog_course_info);
  }
}
