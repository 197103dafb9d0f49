/*
 * Gives typed access to the views of the fr_form_done layout: a title, an image, an OK image
 * button and a second image named for a done animation. Static factories inflate that layout or
 * attach to a view already built from it. The short overloads add DataBindingUtil's default
 * component. The component-taking overloads then call the ViewDataBinding helpers with
 * R.layout.fr_form_done and cast the result.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
public abstract class FormDoneFragmentBinding extends ViewDataBinding {

    /**
     * Image button at slot 3.
     */
    @NonNull
    public final ImageButton btnOk;

    /**
     * Image view at slot 4, separate from ivImage.
     */
    @NonNull
    public final ImageView ivDoneAnimation;

    /**
     * Image view at slot 2.
     */
    @NonNull
    public final ImageView ivImage;

    /**
     * Text view at slot 1.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order does not follow slot order. The subclass passes slots 3, 4, 2 and 1, so any
     * new view must be added in matching positions in both classes.
     */
    public FormDoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnOk, ImageView ivDoneAnimation, ImageView ivImage, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.ivDoneAnimation = ivDoneAnimation;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    public static FormDoneFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormDoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormDoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Only valid for a view inflated from fr_form_done, or the cast cannot hold.
        return (FormDoneFragmentBinding) bind(component, view, R.layout.fr_form_done);
    }

    @Deprecated
    @NonNull
    public static FormDoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is used only for layout parameters when attachToRoot is false.
        return (FormDoneFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_form_done, root, attachToRoot, component);
    }

    @NonNull
    public static FormDoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FormDoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller must attach the returned view.
        return (FormDoneFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_form_done, null, false, component);
    }
}
