/*
 * Typed access to the two image views of the fr_avatar_viewer layout, ivAvatar and ivPhoto, with
 * static factories that inflate the layout or wrap an existing view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones. Those call
 * ViewDataBinding with fr_avatar_viewer and cast the result to this class.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AvatarViewerFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.gartavio.android.view.drawee.DraweeView ivAvatar;
    @NonNull
    public final com.gartavio.android.framework.zoomable.ZoomableDraweeView ivPhoto;
    /**
     * Views are passed in this order. A subclass that builds this binding must supply ivAvatar
     * before ivPhoto, and the casts to the declared view types must hold.
     */
    public AvatarViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.gartavio.android.view.drawee.DraweeView ivAvatar, com.gartavio.android.framework.zoomable.ZoomableDraweeView ivPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivPhoto = ivPhoto;
    }
    @NonNull
    public static AvatarViewerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; with true, the new tree
        // is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AvatarViewerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding returning this binding type for fr_avatar_viewer;
        // otherwise it throws ClassCastException.
        return (AvatarViewerFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.fr_avatar_viewer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AvatarViewerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and no parent, so the result is a detached tree.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AvatarViewerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the root view gets no layout parameters from a container.
        return (AvatarViewerFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.fr_avatar_viewer, null, false, bindingComponent);
    }
    public static AvatarViewerFragmentBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from fr_avatar_viewer, reusing its views instead of
        // creating new ones.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated
     */
    @Deprecated
    public static AvatarViewerFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding select the binding class that matches this view.
        return (AvatarViewerFragmentBinding)bind(bindingComponent, view, com.gartavio.android.R.layout.fr_avatar_viewer);
    }
}
