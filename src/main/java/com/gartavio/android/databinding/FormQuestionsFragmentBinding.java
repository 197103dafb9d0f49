/*
 * Gives typed access to the single CustomViewPager in the fr_form_questions layout. Static
 * factories either inflate that layout or attach to an existing view from it. The short overloads
 * add DataBindingUtil's default component and forward to the component-taking overloads. Those
 * overloads pass R.layout.fr_form_questions to the ViewDataBinding helpers and cast the result to
 * this type.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.custom.CustomViewPager;

/**
 * Abstract {@link ViewDataBinding} base class.
 *
 */
public abstract class FormQuestionsFragmentBinding extends ViewDataBinding {

    /**
     * App-defined view pager at slot 1 of the mapped array.
     */
    @NonNull
    public final CustomViewPager pager;

    /**
     * Takes only the pager; the subclass keeps the root layout itself.
     */
    public FormQuestionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    public static FormQuestionsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormQuestionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fr_form_questions for the cast to succeed.
        return (FormQuestionsFragmentBinding) bind(component, view, R.layout.fr_form_questions);
    }

    @Deprecated
    @NonNull
    public static FormQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters for the inflated view.
        return (FormQuestionsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_form_questions, root, attachToRoot, component);
    }

    @NonNull
    public static FormQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FormQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view must be attached by the caller.
        return (FormQuestionsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_form_questions, null, false, component);
    }
}
