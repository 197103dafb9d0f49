/*
 * Declares the binding contract for the list_item_assistant_task row. It holds final references to
 * the row's ten views and four bindable values: a Dashboard model plus three subject strings.
 * Getters read the m-prefixed fields directly. Setters are abstract so the implementation can mark
 * a dirty bit and schedule a rebind. Callers get an instance from inflate, which builds the view
 * tree from R.layout.list_item_assistant_task, or from bind, which wraps a tree that already
 * exists.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public abstract class ListItemAssistantTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageButton ivMenu;

  @NonNull
  public final ImageView ivMontessori;

  @NonNull
  public final RoundedDraweeView ivSubject;

  @NonNull
  public final ImageView ivTaskDifficulty;

  @NonNull
  public final LinearLayout rlItemRoot;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final View viewBottomBorder;

  @NonNull
  public final View viewTopBorder;

  /**
   * These fields are public, but the implementation's setters are what mark a dirty bit and
   * request a rebind. Assigning a field directly leaves the views showing the old value until some
   * other change triggers a pass.
   */
  @Bindable
  public String mDashboardSubjectGender;

  @Bindable
  public String mDashboardSubjectAvatar;

  @Bindable
  public String mDashboardSubject;

  @Bindable
  public Dashboard mDashboard;

  /**
   * The views arrive already located and cast by the implementation, in the order its bindings
   * array supplies them. _localFieldCount is 0 there because no observable fields are tracked.
   */
  public ListItemAssistantTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageButton ivMenu, ImageView ivMontessori, RoundedDraweeView ivSubject,
      ImageView ivTaskDifficulty, LinearLayout rlItemRoot, TextView tvSubTitle,
      TextView tvTaskTitle, View viewBottomBorder, View viewTopBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.ivMontessori = ivMontessori;
    this.ivSubject = ivSubject;
    this.ivTaskDifficulty = ivTaskDifficulty;
    this.rlItemRoot = rlItemRoot;
    this.tvSubTitle = tvSubTitle;
    this.tvTaskTitle = tvTaskTitle;
    this.viewBottomBorder = viewBottomBorder;
    this.viewTopBorder = viewTopBorder;
  }

  /**
   * Abstract so the implementation can record which input changed. The matching getter only reads
   * the field the setter writes.
   */
  public abstract void setDashboardSubjectGender(@Nullable String dashboardSubjectGender);

  @Nullable
  public String getDashboardSubjectGender() {
    return mDashboardSubjectGender;
  }

  public abstract void setDashboardSubjectAvatar(@Nullable String dashboardSubjectAvatar);

  @Nullable
  public String getDashboardSubjectAvatar() {
    return mDashboardSubjectAvatar;
  }

  public abstract void setDashboardSubject(@Nullable String dashboardSubject);

  @Nullable
  public String getDashboardSubject() {
    return mDashboardSubject;
  }

  public abstract void setDashboard(@Nullable Dashboard dashboard);

  @Nullable
  public Dashboard getDashboard() {
    return mDashboard;
  }

  /**
   * Same as the four-argument form with the library's default component. When attachToRoot is
   * false, the parent only supplies layout params and the inflated row is not added to it.
   */
  @NonNull
  public static ListItemAssistantTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row's root layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ListItemAssistantTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAssistantTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the row layout id, so the library builds the tree and
    // returns the matching binding type.
    return ViewDataBinding.<ListItemAssistantTaskBinding>inflateInternal(inflater, R.layout.list_item_assistant_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemAssistantTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemAssistantTaskBinding>inflateInternal(inflater, R.layout.list_item_assistant_task, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from list_item_assistant_task instead of inflating again.
   */
  public static ListItemAssistantTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAssistantTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the three-argument bind inherited from ViewDataBinding and casts its result to this
    // type.
    return (ListItemAssistantTaskBinding)bind(component, view, R.layout.list_item_assistant_task);
  }
}
