/*
 * Holds the eight views of the task_courses_item layout as final fields, along with static
 * factories. The views are a button, a frame, an image, a RoundedCornerDraweeView, three text
 * views and a plain View. Inflation runs through ViewDataBinding.inflateInternal, and binding an
 * existing view runs through ViewDataBinding.bind, both keyed by R.layout.task_courses_item.
 * Overloads missing a component use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies the views through the constructor, after which the fields never change.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

public abstract class TaskCoursesItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOpen;

    @NonNull
    public final FrameLayout flCourseCard;

    @NonNull
    public final ImageView ivPlaceHolder;

    @NonNull
    public final RoundedCornerDraweeView rcdvCourse;

    @NonNull
    public final TextView tvCourseDescription;

    @NonNull
    public final TextView tvCourseTaskCount;

    @NonNull
    public final TextView tvCourseTitle;

    @NonNull
    public final View vMaskCourse;

    /**
     * The three TextView parameters come in a row as description, task count and title, so the
     * subclass must pass them in that order. It passes slot 7 for description, 8 for task count
     * and 6 for title. Swapping two still compiles but puts the wrong text view in a field.
     */
    public TaskCoursesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button btnOpen, FrameLayout flCourseCard, ImageView ivPlaceHolder,
                                     RoundedCornerDraweeView rcdvCourse, TextView tvCourseDescription,
                                     TextView tvCourseTaskCount, TextView tvCourseTitle, View vMaskCourse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
        this.flCourseCard = flCourseCard;
        this.ivPlaceHolder = ivPlaceHolder;
        this.rcdvCourse = rcdvCourse;
        this.tvCourseDescription = tvCourseDescription;
        this.tvCourseTaskCount = tvCourseTaskCount;
        this.tvCourseTitle = tvCourseTitle;
        this.vMaskCourse = vMaskCourse;
    }

    /**
     * No parent, so the root's layout_* attributes have no container to apply to.
     */
    @NonNull
    public static TaskCoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent and attachToRoot false, the item gets the parent's layout params without being
     * added to it.
     */
    @NonNull
    public static TaskCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TaskCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // The one place that inflates task_courses_item; the type argument fixes the returned
        // binding's static type.
        return ViewDataBinding.<TaskCoursesItemBinding>inflateInternal(inflater, R.layout.task_courses_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TaskCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<TaskCoursesItemBinding>inflateInternal(inflater, R.layout.task_courses_item, null, false, component);
    }

    /**
     * Creates a binding for an item view that is already inflated from task_courses_item, instead
     * of inflating a new one.
     */
    public static TaskCoursesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskCoursesItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's general return type to this class.
        return (TaskCoursesItemBinding)bind(component, view, R.layout.task_courses_item);
    }
}
