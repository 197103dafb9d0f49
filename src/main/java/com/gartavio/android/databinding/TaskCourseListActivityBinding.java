/*
 * Exposes the emptyView, pbCourses and prvCourses views of the ac_task_course_list layout as final
 * fields and offers static ways to obtain them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind, both with
 * R.layout.ac_task_course_list. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The layout root is not among the fields here.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.EmptyView;
import com.gartavio.pagerlayoutmanager.PagerRecyclerView;

public abstract class TaskCourseListActivityBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ProgressBar pbCourses;

    @NonNull
    public final PagerRecyclerView prvCourses;

    /**
     * Views arrive by position from the subclass, and the order must match what it passes.
     * _localFieldCount goes straight to ViewDataBinding, and the subclass gives 0.
     */
    public TaskCourseListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            EmptyView emptyView, ProgressBar pbCourses,
                                            PagerRecyclerView prvCourses) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.pbCourses = pbCourses;
        this.prvCourses = prvCourses;
    }

    /**
     * Inflates with no parent and the default component, through the two-argument overload.
     */
    @NonNull
    public static TaskCourseListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root; otherwise root, if given,
     * only supplies layout params.
     */
    @NonNull
    public static TaskCourseListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TaskCourseListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        // All inflation for this layout passes through here, and the type argument fixes the
        // returned type.
        return ViewDataBinding.<TaskCourseListActivityBinding>inflateInternal(inflater, R.layout.ac_task_course_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TaskCourseListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<TaskCourseListActivityBinding>inflateInternal(inflater, R.layout.ac_task_course_list, null, false, component);
    }

    /**
     * Binds a view that is already inflated, which should be the root of an ac_task_course_list
     * tree.
     */
    public static TaskCourseListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskCourseListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general ViewDataBinding returned by the library to this type.
        return (TaskCourseListActivityBinding)bind(component, view, R.layout.ac_task_course_list);
    }
}
