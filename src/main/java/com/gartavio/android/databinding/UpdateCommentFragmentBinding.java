/*
 * Gives typed access to the fr_comment_update layout, whose only exposed view is the comment
 * EditText. Callers get an instance by inflating the layout with an inflate overload, or by
 * wrapping an already inflated view with bind. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated twin, which passes the layout
 * id to ViewDataBinding.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class UpdateCommentFragmentBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view a subclass located in the layout; public, so
     * callers read and change the comment text through it directly.
     */
    @NonNull
    public final EditText edtComment;
    public UpdateCommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edtComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtComment = edtComment;
    }
    @NonNull
    public static UpdateCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UpdateCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UpdateCommentFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_comment_update, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UpdateCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UpdateCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached view that the caller must add
        // to a container itself.
        return inflate(inflater, null, false, bindingComponent);
    }
    public static UpdateCommentFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UpdateCommentFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the binding found for the view belongs to fr_comment_update.
        return (UpdateCommentFragmentBinding)bind(bindingComponent, view, R.layout.fr_comment_update);
    }
}
