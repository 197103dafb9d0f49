/*
 * Wraps the view_gold_slide_tasks_item layout, exposing its single tvText view and static
 * factories that either inflate the layout or bind an existing view. Inflation ends in
 * ViewDataBinding.inflateInternal and binding ends in ViewDataBinding.bind, both keyed by
 * R.layout.view_gold_slide_tasks_item. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class TaskGoldViewItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvText;

    /**
     * tvText comes from the subclass and stays fixed for the binding's lifetime; _localFieldCount
     * is passed on unchanged.
     */
    public TaskGoldViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static TaskGoldViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout params.
     */
    @NonNull
    public static TaskGoldViewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TaskGoldViewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // Every inflate overload ends here, and the type argument fixes the returned type.
        return ViewDataBinding.<TaskGoldViewItemBinding>inflateInternal(inflater, R.layout.view_gold_slide_tasks_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TaskGoldViewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<TaskGoldViewItemBinding>inflateInternal(inflater, R.layout.view_gold_slide_tasks_item, null, false, component);
    }

    /**
     * Binds a view already inflated from view_gold_slide_tasks_item instead of inflating a new
     * one.
     */
    public static TaskGoldViewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskGoldViewItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the library's general return type to this class.
        return (TaskGoldViewItemBinding)bind(component, view, R.layout.view_gold_slide_tasks_item);
    }
}
