/*
 * Typed access to the two buttons of the view_add_relative layout, with factories that inflate the
 * layout or wrap an existing view. Non-deprecated overloads pass DataBindingUtil's default
 * component on, and the deprecated ones call ViewDataBinding and cast the result to this class.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AddRelativeViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnEnterCode;
    @NonNull
    public final android.widget.Button btnInvite;
    /**
     * The subclass passes btnEnterCode before btnInvite, taking each from its own slot, so this
     * order and the slot table must match.
     */
    public AddRelativeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnEnterCode, android.widget.Button btnInvite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnterCode = btnEnterCode;
        this.btnInvite = btnInvite;
    }
    @NonNull
    public static AddRelativeViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root is optional. With attachToRoot false, it only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AddRelativeViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while ViewDataBinding returns this type for view_add_relative;
        // otherwise it throws ClassCastException.
        return (AddRelativeViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.view_add_relative, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddRelativeViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AddRelativeViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Produces a detached tree with no parent and no container layout parameters.
        return (AddRelativeViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.view_add_relative, null, false, bindingComponent);
    }
    public static AddRelativeViewBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from view_add_relative.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated
     */
    @Deprecated
    public static AddRelativeViewBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding pick the matching binding class.
        return (AddRelativeViewBinding)bind(bindingComponent, view, com.gartavio.android.R.layout.view_add_relative);
    }
}
