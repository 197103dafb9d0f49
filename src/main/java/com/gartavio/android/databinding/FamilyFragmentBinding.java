/*
 * Gives typed access to the views of the fr_family layout: a swipe-refresh container, a list and
 * an EmptyView. Static factories inflate the layout or attach to an existing view. The
 * one-argument and three-argument forms use DataBindingUtil's default component. They forward to
 * the component-taking forms, which pass R.layout.fr_family to the ViewDataBinding helpers and
 * cast the result. The subclass maps the list and empty view through the platform ids
 * android.R.id.list and android.R.id.empty rather than app ids.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.EmptyView;
import com.gartavio.android.view.custom.CustomSwipeRefreshLayout;

/**
 * Abstract {@link ViewDataBinding} base class.
 *
 */
public abstract class FamilyFragmentBinding extends ViewDataBinding {

    /**
     * Mapped through android.R.id.empty at slot 3.
     */
    @NonNull
    public final EmptyView empty;

    /**
     * Mapped through android.R.id.list at slot 2.
     */
    @NonNull
    public final ListView list;

    /**
     * App-defined swipe-refresh container at slot 1.
     */
    @NonNull
    public final CustomSwipeRefreshLayout srlRefresh;

    /**
     * Argument order differs from slot order: the empty view comes from slot 3, the list from slot
     * 2 and the refresh layout from slot 1.
     */
    public FamilyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyView empty, ListView list, CustomSwipeRefreshLayout srlRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.list = list;
        this.srlRefresh = srlRefresh;
    }

    public static FamilyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FamilyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fr_family for this cast to hold.
        return (FamilyFragmentBinding) bind(component, view, R.layout.fr_family);
    }

    @Deprecated
    @NonNull
    public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only provides layout parameters.
        return (FamilyFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_family, root, attachToRoot, component);
    }

    @NonNull
    public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the returned root view is detached until the caller adds it.
        return (FamilyFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_family, null, false, component);
    }
}
