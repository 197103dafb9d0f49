/*
 * Gives typed access to the views of the view_empty_family layout: an image, a text view and the
 * binding of an included add-relative layout. It also offers static factories that either inflate
 * that layout or attach to a view already inflated from it. The short overloads fetch the default
 * binding component from DataBindingUtil and forward to the overloads that take a component. Those
 * overloads pass R.layout.view_empty_family to the ViewDataBinding helpers and cast the result, so
 * the concrete binding created for that layout must extend this class.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

/**
 * Abstract {@link ViewDataBinding} base class.
 *
 */
public abstract class EmptyViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivNoRelatives;

    @NonNull
    public final TextView tvNoRelatives;

    /**
     * Child binding of the included layout; it keeps its own dirty state, which the subclass
     * forwards to and queries.
     */
    @NonNull
    public final AddRelativeViewBinding viewAddRelative;

    /**
     * _localFieldCount tells the superclass how many observable locals to track;
     * EmptyViewBindingImpl passes 1, for the included binding.
     */
    public EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNoRelatives, TextView tvNoRelatives, AddRelativeViewBinding viewAddRelative) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoRelatives = ivNoRelatives;
        this.tvNoRelatives = tvNoRelatives;
        this.viewAddRelative = viewAddRelative;
    }

    public static EmptyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed here must come from view_empty_family, since the returned binding is
        // cast to this type.
        return (EmptyViewBinding) bind(component, view, R.layout.view_empty_family);
    }

    @Deprecated
    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view to a parent.
        return (EmptyViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_family, root, attachToRoot, component);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view gets no parent layout parameters and is not
        // attached.
        return (EmptyViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_family, null, false, component);
    }
}
