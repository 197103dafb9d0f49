/*
 * Exposes the image view and three text views of the list_item_course_info layout as non-null
 * fields. Static factories either inflate that layout or attach to a view already inflated from
 * it. Every factory narrows to one of two library calls, inflateInternal or bind, with the layout
 * id fixed, and the library picks the concrete binding for that id. Overloads without a component
 * argument pass DataBindingUtil's default component.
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
import com.gartavio.android.view.drawee.DraweeView;

public abstract class CourseInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final DraweeView dvInfoImage;
    @NonNull
    public final TextView tvInfoDescription;
    @NonNull
    public final TextView tvInfoTitle;
    @NonNull
    public final TextView tvMore;

    /**
     * Called by the concrete binding once it has located the views; _localFieldCount is the number
     * of observable fields that binding tracks.
     */
    public CourseInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DraweeView dvInfoImage
        , TextView tvInfoDescription
        , TextView tvInfoTitle
        , TextView tvMore
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dvInfoImage = dvInfoImage;
        this.tvInfoDescription = tvInfoDescription;
        this.tvInfoTitle = tvInfoTitle;
        this.tvMore = tvMore;
    }


    /**
     * The view must have been inflated from list_item_course_info, because the layout id passed on
     * is fixed.
     */
    public static CourseInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CourseInfoItemBinding)bind(component, view, R.layout.list_item_course_info);
    }

    @NonNull
    @Deprecated
    public static CourseInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (CourseInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_course_info, parent, attachToParent, component);
    }

    @NonNull
    public static CourseInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CourseInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root comes back detached and without layout params from a
        // parent.
        return (CourseInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_course_info, null, false, component);
    }
}
