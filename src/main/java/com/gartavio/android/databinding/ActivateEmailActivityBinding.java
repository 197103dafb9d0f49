/*
 * Typed access to six views of the ac_activate_email layout, held in final fields, plus static
 * factories that inflate that layout or wrap an already inflated view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated versions. Those
 * versions call ViewDataBinding with ac_activate_email and cast the result to this class, which
 * the concrete subclass implements.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivateEmailActivityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton ibOk;
    @NonNull
    public final android.widget.ImageView ivDwarf;
    @NonNull
    public final android.widget.ImageView ivPreload;
    @NonNull
    public final android.widget.ImageView ivGartavioLogo;
    @NonNull
    public final android.widget.LinearLayout layoutActivate;
    @NonNull
    public final android.widget.TextView tvEmailActivate;
    /**
     * Views arrive in this order from the subclass, which reads them out of its slot array. The
     * two lists must change together if a view is added.
     */
    public ActivateEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton ibOk, android.widget.ImageView ivDwarf, android.widget.ImageView ivPreload, android.widget.ImageView ivGartavioLogo, android.widget.LinearLayout layoutActivate, android.widget.TextView tvEmailActivate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibOk = ibOk;
        this.ivDwarf = ivDwarf;
        this.ivPreload = ivPreload;
        this.ivGartavioLogo = ivGartavioLogo;
        this.layoutActivate = layoutActivate;
        this.tvEmailActivate = tvEmailActivate;
    }
    @NonNull
    public static ActivateEmailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new tree is added to root; with false, root only provides
        // layout parameters for the returned root view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivateEmailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding producing this binding type for ac_activate_email;
        // otherwise it throws ClassCastException.
        return (ActivateEmailActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.ac_activate_email, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivateEmailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivateEmailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the tree is detached and has no layout parameters from a
        // container.
        return (ActivateEmailActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.ac_activate_email, null, false, bindingComponent);
    }
    public static ActivateEmailActivityBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from ac_activate_email instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated
     */
    @Deprecated
    public static ActivateEmailActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets ViewDataBinding select the matching binding class for the
        // view.
        return (ActivateEmailActivityBinding)bind(bindingComponent, view, com.gartavio.android.R.layout.ac_activate_email);
    }
}
